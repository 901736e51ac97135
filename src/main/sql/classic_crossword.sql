-- Level data for src/main/assets/classic_crossword.db, the database CrosswordDatabase opens with
-- createFromAsset. Build: rm -f src/main/assets/classic_crossword.db &&
--   sqlite3 src/main/assets/classic_crossword.db < src/main/sql/classic_crossword.sql
-- (or python3's sqlite3 module: executescript of this file).
--
-- Tables and columns are the ones CrosswordDatabase_Impl creates (room_master_table holds its
-- identity hash; user_version is the @Database version, 1).
-- Every crossword's children (cell, horizontal_question, vertical_question) are keyed by its
-- crosswordNumber in their crosswordId column, as CrosswordDao_Impl.getLevelByCrosswordId reads
-- them. Cells are stored row by row (cellRow, then cellColumn, 1-based); column 1 holds the first
-- letter of a row's words, row 1 the first letter of a column's words. There is one question row
-- per grid row and per grid column, in order; a line with several words joins their clues with
-- "-", in the order of the words along the line (words of one letter get no clue).
-- progress: -1 locked, 0 open, 1-2 partly solved, 3 completed. Difficulty 1 easy, 2 normal,
-- 3 hard; crossword 323 is in CrosswordRepository.badLevelsNumber.

PRAGMA user_version = 1;

CREATE TABLE IF NOT EXISTS `cell` (`cellId` INTEGER NOT NULL, `crosswordId` INTEGER NOT NULL, `content` TEXT, `isBlack` INTEGER NOT NULL, `cellColumn` INTEGER NOT NULL, `cellRow` INTEGER NOT NULL, `progress` TEXT, `isCompleted` INTEGER NOT NULL, PRIMARY KEY(`cellId`));
CREATE TABLE IF NOT EXISTS `crossword` (`crosswordId` INTEGER NOT NULL, `crosswordNumber` INTEGER NOT NULL, `crosswordColumns` INTEGER NOT NULL, `crosswordRows` INTEGER NOT NULL, `difficulty` INTEGER NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`crosswordId`));
CREATE TABLE IF NOT EXISTS `horizontal_question` (`horizontalQuestionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crosswordId` INTEGER NOT NULL, `row` INTEGER NOT NULL, `question` TEXT);
CREATE TABLE IF NOT EXISTS `vertical_question` (`verticalQuestionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `crosswordId` INTEGER NOT NULL, `column` INTEGER NOT NULL, `question` TEXT);
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c157681fc9fa5c868790f64ab98af7df');

BEGIN TRANSACTION;

INSERT INTO `crossword` (`crosswordId`,`crosswordNumber`,`crosswordColumns`,`crosswordRows`,`difficulty`,`progress`) VALUES
  (1, 320, 4, 4, 1, 0),
  (2, 321, 4, 4, 1, -1),
  (3, 322, 4, 4, 1, -1),
  (4, 323, 4, 4, 1, -1),
  (5, 330, 5, 5, 2, 0),
  (6, 331, 5, 5, 2, -1),
  (7, 332, 5, 5, 2, -1),
  (8, 350, 6, 6, 3, 0),
  (9, 351, 6, 6, 3, -1),
  (10, 352, 6, 6, 3, -1);

-- Crossword 320 (difficulty 1, 4x4); '#' is a black cell, column 1 first:
--   د ر خ ت
--   خ # ر و
--   ت ن # ش
--   ر ی ش ه
INSERT INTO `cell` (`cellId`,`crosswordId`,`content`,`isBlack`,`cellColumn`,`cellRow`,`progress`,`isCompleted`) VALUES
  (1, 320, 'د', 0, 1, 1, '', 0),
  (2, 320, 'ر', 0, 2, 1, '', 0),
  (3, 320, 'خ', 0, 3, 1, '', 0),
  (4, 320, 'ت', 0, 4, 1, '', 0),
  (5, 320, 'خ', 0, 1, 2, '', 0),
  (6, 320, '', 1, 2, 2, '', 0),
  (7, 320, 'ر', 0, 3, 2, '', 0),
  (8, 320, 'و', 0, 4, 2, '', 0),
  (9, 320, 'ت', 0, 1, 3, '', 0),
  (10, 320, 'ن', 0, 2, 3, '', 0),
  (11, 320, '', 1, 3, 3, '', 0),
  (12, 320, 'ش', 0, 4, 3, '', 0),
  (13, 320, 'ر', 0, 1, 4, '', 0),
  (14, 320, 'ی', 0, 2, 4, '', 0),
  (15, 320, 'ش', 0, 3, 4, '', 0),
  (16, 320, 'ه', 0, 4, 4, '', 0);
INSERT INTO `horizontal_question` (`crosswordId`,`row`,`question`) VALUES
  (320, 1, 'سرو یا چنار'),
  (320, 2, 'چهره'),
  (320, 3, 'بدن'),
  (320, 4, 'بخش زیرزمینی گیاه');
INSERT INTO `vertical_question` (`crosswordId`,`column`,`question`) VALUES
  (320, 1, 'فرزند مؤنث'),
  (320, 2, 'ساز چوپان'),
  (320, 3, 'الاغ'),
  (320, 4, 'زاد راه');

-- Crossword 321 (difficulty 1, 4x4); '#' is a black cell, column 1 first:
--   م ا د ر
--   ش # م ا
--   ه م # س
--   د و س ت
INSERT INTO `cell` (`cellId`,`crosswordId`,`content`,`isBlack`,`cellColumn`,`cellRow`,`progress`,`isCompleted`) VALUES
  (17, 321, 'م', 0, 1, 1, '', 0),
  (18, 321, 'ا', 0, 2, 1, '', 0),
  (19, 321, 'د', 0, 3, 1, '', 0),
  (20, 321, 'ر', 0, 4, 1, '', 0),
  (21, 321, 'ش', 0, 1, 2, '', 0),
  (22, 321, '', 1, 2, 2, '', 0),
  (23, 321, 'م', 0, 3, 2, '', 0),
  (24, 321, 'ا', 0, 4, 2, '', 0),
  (25, 321, 'ه', 0, 1, 3, '', 0),
  (26, 321, 'م', 0, 2, 3, '', 0),
  (27, 321, '', 1, 3, 3, '', 0),
  (28, 321, 'س', 0, 4, 3, '', 0),
  (29, 321, 'د', 0, 1, 4, '', 0),
  (30, 321, 'و', 0, 2, 4, '', 0),
  (31, 321, 'س', 0, 3, 4, '', 0),
  (32, 321, 'ت', 0, 4, 4, '', 0);
INSERT INTO `horizontal_question` (`crosswordId`,`row`,`question`) VALUES
  (321, 1, 'بهشت زیر پای اوست'),
  (321, 2, 'ضمیر اول شخص جمع'),
  (321, 3, 'نیز'),
  (321, 4, 'رفیق');
INSERT INTO `vertical_question` (`crosswordId`,`column`,`question`) VALUES
  (321, 1, 'شهر امام رضا'),
  (321, 2, 'گیسو'),
  (321, 3, 'نفس'),
  (321, 4, 'مقابل چپ');

-- Crossword 322 (difficulty 1, 4x4); '#' is a black cell, column 1 first:
--   ز م ی ن
--   ن ا ل ه
--   # س د #
--   ک ت ا ب
INSERT INTO `cell` (`cellId`,`crosswordId`,`content`,`isBlack`,`cellColumn`,`cellRow`,`progress`,`isCompleted`) VALUES
  (33, 322, 'ز', 0, 1, 1, '', 0),
  (34, 322, 'م', 0, 2, 1, '', 0),
  (35, 322, 'ی', 0, 3, 1, '', 0),
  (36, 322, 'ن', 0, 4, 1, '', 0),
  (37, 322, 'ن', 0, 1, 2, '', 0),
  (38, 322, 'ا', 0, 2, 2, '', 0),
  (39, 322, 'ل', 0, 3, 2, '', 0),
  (40, 322, 'ه', 0, 4, 2, '', 0),
  (41, 322, '', 1, 1, 3, '', 0),
  (42, 322, 'س', 0, 2, 3, '', 0),
  (43, 322, 'د', 0, 3, 3, '', 0),
  (44, 322, '', 1, 4, 3, '', 0),
  (45, 322, 'ک', 0, 1, 4, '', 0),
  (46, 322, 'ت', 0, 2, 4, '', 0),
  (47, 322, 'ا', 0, 3, 4, '', 0),
  (48, 322, 'ب', 0, 4, 4, '', 0);
INSERT INTO `horizontal_question` (`crosswordId`,`row`,`question`) VALUES
  (322, 1, 'کره خاکی'),
  (322, 2, 'فغان'),
  (322, 3, 'بند آب'),
  (322, 4, 'یار مهربان');
INSERT INTO `vertical_question` (`crosswordId`,`column`,`question`) VALUES
  (322, 1, 'بانو'),
  (322, 2, 'فراورده لبنی'),
  (322, 3, 'بلندترین شب سال'),
  (322, 4, 'عدد پیش از ده');

-- Crossword 323 (difficulty 1, 4x4); '#' is a black cell, column 1 first:
--   ب ا ز #
--   ر # ن خ
--   ف ر د ا
--   # م ه ر
INSERT INTO `cell` (`cellId`,`crosswordId`,`content`,`isBlack`,`cellColumn`,`cellRow`,`progress`,`isCompleted`) VALUES
  (49, 323, 'ب', 0, 1, 1, '', 0),
  (50, 323, 'ا', 0, 2, 1, '', 0),
  (51, 323, 'ز', 0, 3, 1, '', 0),
  (52, 323, '', 1, 4, 1, '', 0),
  (53, 323, 'ر', 0, 1, 2, '', 0),
  (54, 323, '', 1, 2, 2, '', 0),
  (55, 323, 'ن', 0, 3, 2, '', 0),
  (56, 323, 'خ', 0, 4, 2, '', 0),
  (57, 323, 'ف', 0, 1, 3, '', 0),
  (58, 323, 'ر', 0, 2, 3, '', 0),
  (59, 323, 'د', 0, 3, 3, '', 0),
  (60, 323, 'ا', 0, 4, 3, '', 0),
  (61, 323, '', 1, 1, 4, '', 0),
  (62, 323, 'م', 0, 2, 4, '', 0),
  (63, 323, 'ه', 0, 3, 4, '', 0),
  (64, 323, 'ر', 0, 4, 4, '', 0);
INSERT INTO `horizontal_question` (`crosswordId`,`row`,`question`) VALUES
  (323, 1, 'مقابل بسته'),
  (323, 2, 'رشته دوخت'),
  (323, 3, 'روز بعد'),
  (323, 4, 'ماه هفتم سال');
INSERT INTO `vertical_question` (`crosswordId`,`column`,`question`) VALUES
  (323, 1, 'بارش سفید زمستانی'),
  (323, 2, 'پایتخت ایتالیا'),
  (323, 3, 'مقابل مرده'),
  (323, 4, 'تیغ گیاه');

-- Crossword 330 (difficulty 2, 5x5); '#' is a black cell, column 1 first:
--   ر س ت م #
--   ف # ر و د
--   ت ر ا ز و
--   ن ا ن # ر
--   # ز ه ر ه
INSERT INTO `cell` (`cellId`,`crosswordId`,`content`,`isBlack`,`cellColumn`,`cellRow`,`progress`,`isCompleted`) VALUES
  (65, 330, 'ر', 0, 1, 1, '', 0),
  (66, 330, 'س', 0, 2, 1, '', 0),
  (67, 330, 'ت', 0, 3, 1, '', 0),
  (68, 330, 'م', 0, 4, 1, '', 0),
  (69, 330, '', 1, 5, 1, '', 0),
  (70, 330, 'ف', 0, 1, 2, '', 0),
  (71, 330, '', 1, 2, 2, '', 0),
  (72, 330, 'ر', 0, 3, 2, '', 0),
  (73, 330, 'و', 0, 4, 2, '', 0),
  (74, 330, 'د', 0, 5, 2, '', 0),
  (75, 330, 'ت', 0, 1, 3, '', 0),
  (76, 330, 'ر', 0, 2, 3, '', 0),
  (77, 330, 'ا', 0, 3, 3, '', 0),
  (78, 330, 'ز', 0, 4, 3, '', 0),
  (79, 330, 'و', 0, 5, 3, '', 0),
  (80, 330, 'ن', 0, 1, 4, '', 0),
  (81, 330, 'ا', 0, 2, 4, '', 0),
  (82, 330, 'ن', 0, 3, 4, '', 0),
  (83, 330, '', 1, 4, 4, '', 0),
  (84, 330, 'ر', 0, 5, 4, '', 0),
  (85, 330, '', 1, 1, 5, '', 0),
  (86, 330, 'ز', 0, 2, 5, '', 0),
  (87, 330, 'ه', 0, 3, 5, '', 0),
  (88, 330, 'ر', 0, 4, 5, '', 0),
  (89, 330, 'ه', 0, 5, 5, '', 0);
INSERT INTO `horizontal_question` (`crosswordId`,`row`,`question`) VALUES
  (330, 1, 'پهلوان شاهنامه'),
  (330, 2, 'جریان آب روان'),
  (330, 3, 'وسیله سنجش وزن'),
  (330, 4, 'قوت غالب'),
  (330, 5, 'ستاره ناهید');
INSERT INTO `vertical_question` (`crosswordId`,`column`,`question`) VALUES
  (330, 1, 'مقابل آمدن'),
  (330, 2, 'سر پنهان'),
  (330, 3, 'سرود'),
  (330, 4, 'میوه زرد استوایی'),
  (330, 5, 'برهه زمانی');

-- Crossword 331 (difficulty 2, 5x5); '#' is a black cell, column 1 first:
--   ن ر # س د
--   خ و ا ه ر
--   # ب ب ر #
--   ب ا ر ا ن
--   د ه # ب م
INSERT INTO `cell` (`cellId`,`crosswordId`,`content`,`isBlack`,`cellColumn`,`cellRow`,`progress`,`isCompleted`) VALUES
  (90, 331, 'ن', 0, 1, 1, '', 0),
  (91, 331, 'ر', 0, 2, 1, '', 0),
  (92, 331, '', 1, 3, 1, '', 0),
  (93, 331, 'س', 0, 4, 1, '', 0),
  (94, 331, 'د', 0, 5, 1, '', 0),
  (95, 331, 'خ', 0, 1, 2, '', 0),
  (96, 331, 'و', 0, 2, 2, '', 0),
  (97, 331, 'ا', 0, 3, 2, '', 0),
  (98, 331, 'ه', 0, 4, 2, '', 0),
  (99, 331, 'ر', 0, 5, 2, '', 0),
  (100, 331, '', 1, 1, 3, '', 0),
  (101, 331, 'ب', 0, 2, 3, '', 0),
  (102, 331, 'ب', 0, 3, 3, '', 0),
  (103, 331, 'ر', 0, 4, 3, '', 0),
  (104, 331, '', 1, 5, 3, '', 0),
  (105, 331, 'ب', 0, 1, 4, '', 0),
  (106, 331, 'ا', 0, 2, 4, '', 0),
  (107, 331, 'ر', 0, 3, 4, '', 0),
  (108, 331, 'ا', 0, 4, 4, '', 0),
  (109, 331, 'ن', 0, 5, 4, '', 0),
  (110, 331, 'د', 0, 1, 5, '', 0),
  (111, 331, 'ه', 0, 2, 5, '', 0),
  (112, 331, '', 1, 3, 5, '', 0),
  (113, 331, 'ب', 0, 4, 5, '', 0),
  (114, 331, 'م', 0, 5, 5, '', 0);
INSERT INTO `horizontal_question` (`crosswordId`,`row`,`question`) VALUES
  (331, 1, 'مقابل ماده-سازه مهار آب'),
  (331, 2, 'همشیره'),
  (331, 3, 'گربه‌سان راه‌راه'),
  (331, 4, 'بارش آسمانی'),
  (331, 5, 'عدد پیش از یازده-شهری در استان کرمان');
INSERT INTO `vertical_question` (`crosswordId`,`column`,`question`) VALUES
  (331, 1, 'ریسمان نازک-مقابل خوب'),
  (331, 2, 'حیوان مکار'),
  (331, 3, 'پدیده باران‌زا'),
  (331, 4, 'پسر رستم'),
  (331, 5, 'ورودی خانه-رطوبت');

-- Crossword 332 (difficulty 2, 5x5); '#' is a black cell, column 1 first:
--   ب ا ز # ت
--   ر # ا د ب
--   ا ن گ و ر
--   د ی ر # ی
--   ر # س ا ز
INSERT INTO `cell` (`cellId`,`crosswordId`,`content`,`isBlack`,`cellColumn`,`cellRow`,`progress`,`isCompleted`) VALUES
  (115, 332, 'ب', 0, 1, 1, '', 0),
  (116, 332, 'ا', 0, 2, 1, '', 0),
  (117, 332, 'ز', 0, 3, 1, '', 0),
  (118, 332, '', 1, 4, 1, '', 0),
  (119, 332, 'ت', 0, 5, 1, '', 0),
  (120, 332, 'ر', 0, 1, 2, '', 0),
  (121, 332, '', 1, 2, 2, '', 0),
  (122, 332, 'ا', 0, 3, 2, '', 0),
  (123, 332, 'د', 0, 4, 2, '', 0),
  (124, 332, 'ب', 0, 5, 2, '', 0),
  (125, 332, 'ا', 0, 1, 3, '', 0),
  (126, 332, 'ن', 0, 2, 3, '', 0),
  (127, 332, 'گ', 0, 3, 3, '', 0),
  (128, 332, 'و', 0, 4, 3, '', 0),
  (129, 332, 'ر', 0, 5, 3, '', 0),
  (130, 332, 'د', 0, 1, 4, '', 0),
  (131, 332, 'ی', 0, 2, 4, '', 0),
  (132, 332, 'ر', 0, 3, 4, '', 0),
  (133, 332, '', 1, 4, 4, '', 0),
  (134, 332, 'ی', 0, 5, 4, '', 0),
  (135, 332, 'ر', 0, 1, 5, '', 0),
  (136, 332, '', 1, 2, 5, '', 0),
  (137, 332, 'س', 0, 3, 5, '', 0),
  (138, 332, 'ا', 0, 4, 5, '', 0),
  (139, 332, 'ز', 0, 5, 5, '', 0);
INSERT INTO `horizontal_question` (`crosswordId`,`row`,`question`) VALUES
  (332, 1, 'پرنده شکاری'),
  (332, 2, 'نزاکت'),
  (332, 3, 'میوه تاک'),
  (332, 4, 'مقابل زود'),
  (332, 5, 'آلت موسیقی');
INSERT INTO `vertical_question` (`crosswordId`,`column`,`question`) VALUES
  (332, 1, 'اخوی'),
  (332, 2, 'نای'),
  (332, 3, 'رشته‌کوه غرب ایران'),
  (332, 4, 'نصف چهار'),
  (332, 5, 'مرکز آذربایجان شرقی');

-- Crossword 350 (difficulty 3, 6x6); '#' is a black cell, column 1 first:
--   ز ی ب ا # م
--   م # خ و ش ه
--   س خ ت # ن ر
--   ت و # ن ا ب
--   ا ب ر و # ا
--   ن # گ ر ا ن
INSERT INTO `cell` (`cellId`,`crosswordId`,`content`,`isBlack`,`cellColumn`,`cellRow`,`progress`,`isCompleted`) VALUES
  (140, 350, 'ز', 0, 1, 1, '', 0),
  (141, 350, 'ی', 0, 2, 1, '', 0),
  (142, 350, 'ب', 0, 3, 1, '', 0),
  (143, 350, 'ا', 0, 4, 1, '', 0),
  (144, 350, '', 1, 5, 1, '', 0),
  (145, 350, 'م', 0, 6, 1, '', 0),
  (146, 350, 'م', 0, 1, 2, '', 0),
  (147, 350, '', 1, 2, 2, '', 0),
  (148, 350, 'خ', 0, 3, 2, '', 0),
  (149, 350, 'و', 0, 4, 2, '', 0),
  (150, 350, 'ش', 0, 5, 2, '', 0),
  (151, 350, 'ه', 0, 6, 2, '', 0),
  (152, 350, 'س', 0, 1, 3, '', 0),
  (153, 350, 'خ', 0, 2, 3, '', 0),
  (154, 350, 'ت', 0, 3, 3, '', 0),
  (155, 350, '', 1, 4, 3, '', 0),
  (156, 350, 'ن', 0, 5, 3, '', 0),
  (157, 350, 'ر', 0, 6, 3, '', 0),
  (158, 350, 'ت', 0, 1, 4, '', 0),
  (159, 350, 'و', 0, 2, 4, '', 0),
  (160, 350, '', 1, 3, 4, '', 0),
  (161, 350, 'ن', 0, 4, 4, '', 0),
  (162, 350, 'ا', 0, 5, 4, '', 0),
  (163, 350, 'ب', 0, 6, 4, '', 0),
  (164, 350, 'ا', 0, 1, 5, '', 0),
  (165, 350, 'ب', 0, 2, 5, '', 0),
  (166, 350, 'ر', 0, 3, 5, '', 0),
  (167, 350, 'و', 0, 4, 5, '', 0),
  (168, 350, '', 1, 5, 5, '', 0),
  (169, 350, 'ا', 0, 6, 5, '', 0),
  (170, 350, 'ن', 0, 1, 6, '', 0),
  (171, 350, '', 1, 2, 6, '', 0),
  (172, 350, 'گ', 0, 3, 6, '', 0),
  (173, 350, 'ر', 0, 4, 6, '', 0),
  (174, 350, 'ا', 0, 5, 6, '', 0),
  (175, 350, 'ن', 0, 6, 6, '', 0);
INSERT INTO `horizontal_question` (`crosswordId`,`row`,`question`) VALUES
  (350, 1, 'قشنگ'),
  (350, 2, 'دسته انگور'),
  (350, 3, 'دشوار-مذکر'),
  (350, 4, 'ضمیر دوم شخص-خالص'),
  (350, 5, 'کمان بالای چشم'),
  (350, 6, 'مقابل ارزان');
INSERT INTO `vertical_question` (`crosswordId`,`column`,`question`) VALUES
  (350, 1, 'فصل سرما'),
  (350, 2, 'نیکو'),
  (350, 3, 'اقبال-مجرای خون'),
  (350, 4, 'ضمیر سوم شخص-روشنایی'),
  (350, 5, 'ورزش آبی'),
  (350, 6, 'دلسوز');

-- Crossword 351 (difficulty 3, 6x6); '#' is a black cell, column 1 first:
--   ک ا ر د # د
--   ه # ع ی س ی
--   ک ن د # خ و
--   ش ر # ب ن ا
--   ا م ی د # ن
--   ن # خ ن د ه
INSERT INTO `cell` (`cellId`,`crosswordId`,`content`,`isBlack`,`cellColumn`,`cellRow`,`progress`,`isCompleted`) VALUES
  (176, 351, 'ک', 0, 1, 1, '', 0),
  (177, 351, 'ا', 0, 2, 1, '', 0),
  (178, 351, 'ر', 0, 3, 1, '', 0),
  (179, 351, 'د', 0, 4, 1, '', 0),
  (180, 351, '', 1, 5, 1, '', 0),
  (181, 351, 'د', 0, 6, 1, '', 0),
  (182, 351, 'ه', 0, 1, 2, '', 0),
  (183, 351, '', 1, 2, 2, '', 0),
  (184, 351, 'ع', 0, 3, 2, '', 0),
  (185, 351, 'ی', 0, 4, 2, '', 0),
  (186, 351, 'س', 0, 5, 2, '', 0),
  (187, 351, 'ی', 0, 6, 2, '', 0),
  (188, 351, 'ک', 0, 1, 3, '', 0),
  (189, 351, 'ن', 0, 2, 3, '', 0),
  (190, 351, 'د', 0, 3, 3, '', 0),
  (191, 351, '', 1, 4, 3, '', 0),
  (192, 351, 'خ', 0, 5, 3, '', 0),
  (193, 351, 'و', 0, 6, 3, '', 0),
  (194, 351, 'ش', 0, 1, 4, '', 0),
  (195, 351, 'ر', 0, 2, 4, '', 0),
  (196, 351, '', 1, 3, 4, '', 0),
  (197, 351, 'ب', 0, 4, 4, '', 0),
  (198, 351, 'ن', 0, 5, 4, '', 0),
  (199, 351, 'ا', 0, 6, 4, '', 0),
  (200, 351, 'ا', 0, 1, 5, '', 0),
  (201, 351, 'م', 0, 2, 5, '', 0),
  (202, 351, 'ی', 0, 3, 5, '', 0),
  (203, 351, 'د', 0, 4, 5, '', 0),
  (204, 351, '', 1, 5, 5, '', 0),
  (205, 351, 'ن', 0, 6, 5, '', 0),
  (206, 351, 'ن', 0, 1, 6, '', 0),
  (207, 351, '', 1, 2, 6, '', 0),
  (208, 351, 'خ', 0, 3, 6, '', 0),
  (209, 351, 'ن', 0, 4, 6, '', 0),
  (210, 351, 'د', 0, 5, 6, '', 0),
  (211, 351, 'ه', 0, 6, 6, '', 0);
INSERT INTO `horizontal_question` (`crosswordId`,`row`,`question`) VALUES
  (351, 1, 'چاقوی بزرگ'),
  (351, 2, 'مسیح'),
  (351, 3, 'مقابل تند-عادت'),
  (351, 4, 'بدی-ساختمان'),
  (351, 5, 'آرزو'),
  (351, 6, 'مقابل گریه');
INSERT INTO `vertical_question` (`crosswordId`,`column`,`question`) VALUES
  (351, 1, 'راه شیری'),
  (351, 2, 'مقابل زبر'),
  (351, 3, 'غرش آسمان-آب منجمد'),
  (351, 4, 'ماه دهم سال-تن'),
  (351, 5, 'گفتار'),
  (351, 6, 'مجنون');

-- Crossword 352 (difficulty 3, 6x6); '#' is a black cell, column 1 first:
--   ت ن د # ز ن
--   ا # م ز ه #
--   ک ش ا و ر ز
--   # ن و ر # م
--   ر ا ن # ب ی
--   و # د ی د ن
INSERT INTO `cell` (`cellId`,`crosswordId`,`content`,`isBlack`,`cellColumn`,`cellRow`,`progress`,`isCompleted`) VALUES
  (212, 352, 'ت', 0, 1, 1, '', 0),
  (213, 352, 'ن', 0, 2, 1, '', 0),
  (214, 352, 'د', 0, 3, 1, '', 0),
  (215, 352, '', 1, 4, 1, '', 0),
  (216, 352, 'ز', 0, 5, 1, '', 0),
  (217, 352, 'ن', 0, 6, 1, '', 0),
  (218, 352, 'ا', 0, 1, 2, '', 0),
  (219, 352, '', 1, 2, 2, '', 0),
  (220, 352, 'م', 0, 3, 2, '', 0),
  (221, 352, 'ز', 0, 4, 2, '', 0),
  (222, 352, 'ه', 0, 5, 2, '', 0),
  (223, 352, '', 1, 6, 2, '', 0),
  (224, 352, 'ک', 0, 1, 3, '', 0),
  (225, 352, 'ش', 0, 2, 3, '', 0),
  (226, 352, 'ا', 0, 3, 3, '', 0),
  (227, 352, 'و', 0, 4, 3, '', 0),
  (228, 352, 'ر', 0, 5, 3, '', 0),
  (229, 352, 'ز', 0, 6, 3, '', 0),
  (230, 352, '', 1, 1, 4, '', 0),
  (231, 352, 'ن', 0, 2, 4, '', 0),
  (232, 352, 'و', 0, 3, 4, '', 0),
  (233, 352, 'ر', 0, 4, 4, '', 0),
  (234, 352, '', 1, 5, 4, '', 0),
  (235, 352, 'م', 0, 6, 4, '', 0),
  (236, 352, 'ر', 0, 1, 5, '', 0),
  (237, 352, 'ا', 0, 2, 5, '', 0),
  (238, 352, 'ن', 0, 3, 5, '', 0),
  (239, 352, '', 1, 4, 5, '', 0),
  (240, 352, 'ب', 0, 5, 5, '', 0),
  (241, 352, 'ی', 0, 6, 5, '', 0),
  (242, 352, 'و', 0, 1, 6, '', 0),
  (243, 352, '', 1, 2, 6, '', 0),
  (244, 352, 'د', 0, 3, 6, '', 0),
  (245, 352, 'ی', 0, 4, 6, '', 0),
  (246, 352, 'د', 0, 5, 6, '', 0),
  (247, 352, 'ن', 0, 6, 6, '', 0);
INSERT INTO `horizontal_question` (`crosswordId`,`row`,`question`) VALUES
  (352, 1, 'سریع-بانوی خانه'),
  (352, 2, 'طعم'),
  (352, 3, 'برزگر'),
  (352, 4, 'پرتو'),
  (352, 5, 'بخشی از پا-بدون'),
  (352, 6, 'نگاه کردن');
INSERT INTO `vertical_question` (`crosswordId`,`column`,`question`) VALUES
  (352, 1, 'درخت انگور-چهره'),
  (352, 2, 'حرکت در آب'),
  (352, 3, 'بلندترین قله ایران'),
  (352, 4, 'نیرو'),
  (352, 5, 'سم-مقابل خوب'),
  (352, 6, 'سیاره ما');

COMMIT;
