/*
 * Static helpers that supply ChronoZonedDateTime's default behaviour, each taking the date-time as
 * _this and building its result from a few per-instance accessors: toLocalDateTime, getOffset,
 * getZone and toEpochSecond. Field access splits three ways, between the offset, the epoch second
 * and the local date-time, and queries, formatting and instant conversion reuse the same pieces.
 * Ordering comes in two strengths: compareTo looks past the instant to local date-time, zone and
 * chronology, while isBefore, isAfter and isEqual look only at epoch second and nano-of-second.
 * The arithmetic helpers run the generic Temporal defaults and pass the result, with this value's
 * chronology, to ChronoZonedDateTimeImpl.ensureValid.
 */
package j$.time.chrono;

import j$.time.DateTimeException;
import j$.time.Instant;
import j$.time.LocalTime;
import j$.time.format.DateTimeFormatter;
import j$.time.temporal.ChronoField;
import j$.time.temporal.ChronoUnit;
import j$.time.temporal.Temporal;
import j$.time.temporal.Temporal$_CC;
import j$.time.temporal.TemporalAccessor;
import j$.time.temporal.TemporalAccessor$_CC;
import j$.time.temporal.TemporalAdjuster;
import j$.time.temporal.TemporalAmount;
import j$.time.temporal.TemporalField;
import j$.time.temporal.TemporalQueries;
import j$.time.temporal.TemporalQuery;
import j$.time.temporal.TemporalUnit;
import j$.time.temporal.UnsupportedTemporalTypeException;
import j$.time.temporal.ValueRange;
import j$.util.Objects;

import java.util.Comparator;

public final class ChronoZonedDateTime$_CC {
    /**
     * Casts first, so an argument that is not a ChronoZonedDateTime throws ClassCastException
     * before any comparison.
     */
    public static int $default$compareTo(ChronoZonedDateTime _this, Object other) {
        return _this.compareTo((ChronoZonedDateTime) other);
    }

    /**
     * This and the next five overloads forward to the instance's own method with the same
     * arguments and return its result typed as Temporal.
     */
    public static Temporal $default$minus(ChronoZonedDateTime _this, long amountToSubtract, TemporalUnit temporalUnit) {
        return _this.minus(amountToSubtract, temporalUnit);
    }

    public static Temporal $default$minus(ChronoZonedDateTime _this, TemporalAmount temporalAmount) {
        return _this.minus(temporalAmount);
    }

    public static Temporal $default$plus(ChronoZonedDateTime _this, long amountToAdd, TemporalUnit temporalUnit) {
        return _this.plus(amountToAdd, temporalUnit);
    }

    public static Temporal $default$plus(ChronoZonedDateTime _this, TemporalAmount temporalAmount) {
        return _this.plus(temporalAmount);
    }

    public static Temporal $default$with(ChronoZonedDateTime _this, TemporalAdjuster temporalAdjuster) {
        return _this.with(temporalAdjuster);
    }

    public static Temporal $default$with(ChronoZonedDateTime _this, TemporalField temporalField, long newValue) {
        return _this.with(temporalField, newValue);
    }

    /**
     * Hands out the single comparator held in AbstractChronology.INSTANT_ORDER instead of building
     * a new one.
     */
    public static Comparator timeLineOrder() {
        return AbstractChronology.INSTANT_ORDER;
    }

    /**
     * An existing ChronoZonedDateTime is returned unchanged; otherwise the accessor's chronology
     * builds the value. A null argument fails instanceof and then requireNonNull throws
     * NullPointerException with the message "temporal".
     */
    public static ChronoZonedDateTime from(TemporalAccessor temporalAccessor) {
        if (temporalAccessor instanceof ChronoZonedDateTime) {
            return (ChronoZonedDateTime) temporalAccessor;
        }
        Objects.requireNonNull(temporalAccessor, "temporal");
        Chronology chronology = (Chronology) temporalAccessor.query(TemporalQueries.chronology());
        if (chronology != null) {
            return chronology.zonedDateTime(temporalAccessor);
        }
        // Without a chronology nothing can build the value, so the error names the accessor's
        // class.
        StringBuilder sb = new StringBuilder();
        sb.append("Unable to obtain ChronoZonedDateTime from TemporalAccessor: ");
        sb.append(temporalAccessor.getClass());
        throw new DateTimeException(sb.toString());
    }

    /**
     * Instant and offset seconds are not part of the local date-time, so their fixed ranges are
     * returned whole; other ChronoFields take their range from the local date-time, and
     * non-ChronoField fields refine their own range against this value.
     */
    public static ValueRange $default$range(ChronoZonedDateTime _this, TemporalField temporalField) {
        if (!(temporalField instanceof ChronoField)) {
            return temporalField.rangeRefinedBy(_this);
        }
        if (temporalField == ChronoField.INSTANT_SECONDS || temporalField == ChronoField.OFFSET_SECONDS) {
            return temporalField.range();
        }
        return _this.toLocalDateTime().range(temporalField);
    }

    public static int $default$get(ChronoZonedDateTime _this, TemporalField temporalField) {
        if (!(temporalField instanceof ChronoField)) {
            return TemporalAccessor$_CC.$default$get(_this, temporalField);
        }
        ChronoField chronoField = (ChronoField) temporalField;
        // Epoch seconds can exceed int range, so get refuses them and the message points to
        // getLong.
        if (chronoField == ChronoField.INSTANT_SECONDS) {
            throw new UnsupportedTemporalTypeException("Invalid field 'InstantSeconds' for get() method, use getLong() instead");
        } else if (chronoField != ChronoField.OFFSET_SECONDS) {
            return _this.toLocalDateTime().get(temporalField);
        } else {
            // An offset of +03:30 gives 12600.
            return _this.getOffset().getTotalSeconds();
        }
    }

    /**
     * Same split as get, except instant seconds are allowed and come from toEpochSecond.
     */
    public static long $default$getLong(ChronoZonedDateTime _this, TemporalField temporalField) {
        if (!(temporalField instanceof ChronoField)) {
            return temporalField.getFrom(_this);
        }
        ChronoField chronoField = (ChronoField) temporalField;
        if (chronoField == ChronoField.INSTANT_SECONDS) {
            return _this.toEpochSecond();
        }
        if (chronoField != ChronoField.OFFSET_SECONDS) {
            return _this.toLocalDateTime().getLong(temporalField);
        }
        return (long) _this.getOffset().getTotalSeconds();
    }

    public static ChronoLocalDate $default$toLocalDate(ChronoZonedDateTime _this) {
        return _this.toLocalDateTime().toLocalDate();
    }

    public static LocalTime $default$toLocalTime(ChronoZonedDateTime _this) {
        return _this.toLocalDateTime().toLocalTime();
    }

    /**
     * Goes through toLocalDate, whose default goes through toLocalDateTime, so all three of these
     * rest on toLocalDateTime unless overridden.
     */
    public static Chronology $default$getChronology(ChronoZonedDateTime _this) {
        return _this.toLocalDate().getChronology();
    }

    /**
     * Every ChronoUnit except FOREVER counts as supported; a null unit gives false instead of
     * throwing.
     */
    public static boolean $default$isSupported(ChronoZonedDateTime _this, TemporalUnit temporalUnit) {
        if (temporalUnit instanceof ChronoUnit) {
            return temporalUnit != ChronoUnit.FOREVER;
        }
        return temporalUnit != null && temporalUnit.isSupportedBy(_this);
    }

    /**
     * This and the next three helpers let the generic Temporal default do the work, then return
     * the result via ensureValid with this value's chronology, typed as ChronoZonedDateTime.
     */
    public static ChronoZonedDateTime $default$with_2(ChronoZonedDateTime _this, TemporalAdjuster temporalAdjuster) {
        return ChronoZonedDateTimeImpl.ensureValid(_this.getChronology(), Temporal$_CC.$default$with(_this, temporalAdjuster));
    }

    public static ChronoZonedDateTime $default$plus_2(ChronoZonedDateTime _this, TemporalAmount temporalAmount) {
        return ChronoZonedDateTimeImpl.ensureValid(_this.getChronology(), Temporal$_CC.$default$plus(_this, temporalAmount));
    }

    public static ChronoZonedDateTime $default$minus_2(ChronoZonedDateTime _this, TemporalAmount temporalAmount) {
        return ChronoZonedDateTimeImpl.ensureValid(_this.getChronology(), Temporal$_CC.$default$minus(_this, temporalAmount));
    }

    public static ChronoZonedDateTime $default$minus_3(ChronoZonedDateTime _this, long amountToSubtract, TemporalUnit temporalUnit) {
        return ChronoZonedDateTimeImpl.ensureValid(_this.getChronology(), Temporal$_CC.$default$minus(_this, amountToSubtract, temporalUnit));
    }

    /**
     * Queries are matched by reference against the TemporalQueries constants and answered from
     * this value's parts; precision answers nanoseconds, and every other query, local date
     * included, goes to queryFrom.
     */
    public static Object $default$query(ChronoZonedDateTime _this, TemporalQuery temporalQuery) {
        if (temporalQuery == TemporalQueries.zone() || temporalQuery == TemporalQueries.zoneId()) {
            return _this.getZone();
        }
        if (temporalQuery == TemporalQueries.offset()) {
            return _this.getOffset();
        }
        if (temporalQuery == TemporalQueries.localTime()) {
            return _this.toLocalTime();
        }
        if (temporalQuery == TemporalQueries.chronology()) {
            return _this.getChronology();
        }
        if (temporalQuery == TemporalQueries.precision()) {
            return ChronoUnit.NANOS;
        }
        return temporalQuery.queryFrom(_this);
    }

    public static String $default$format(ChronoZonedDateTime _this, DateTimeFormatter dateTimeFormatter) {
        Objects.requireNonNull(dateTimeFormatter, "formatter");
        return dateTimeFormatter.format(_this);
    }

    public static Instant $default$toInstant(ChronoZonedDateTime _this) {
        // The nano part comes from the local time, since the offset shifts only whole seconds.
        return Instant.ofEpochSecond(_this.toEpochSecond(), (long) _this.toLocalTime().getNano());
    }

    public static long $default$toEpochSecond(ChronoZonedDateTime _this) {
        // Local date and time as seconds from epoch day 0, minus the offset: epoch day 1 at 01:00
        // with offset +01:00 gives 86400 + 3600 − 3600 = 86400.
        return (_this.toLocalDate().toEpochDay() * 86400 + ((long) _this.toLocalTime().toSecondOfDay())) - ((long) _this.getOffset().getTotalSeconds());
    }

    public static int $default$compareTo(ChronoZonedDateTime _this, ChronoZonedDateTime chronoZonedDateTime) {
        int compare = Long.compare(_this.toEpochSecond(), chronoZonedDateTime.toEpochSecond());
        // Ties on the instant fall to local date-time, then zone ID text, then chronology; the
        // nano difference cannot overflow int since each nano is below one billion. 02:00 at
        // +01:00 and 01:00 at UTC share an instant, yet the first compares greater.
        if (compare == 0 && (compare = _this.toLocalTime().getNano() - chronoZonedDateTime.toLocalTime().getNano()) == 0 && (compare = _this.toLocalDateTime().compareTo(chronoZonedDateTime.toLocalDateTime())) == 0 && (compare = _this.getZone().getId().compareTo(chronoZonedDateTime.getZone().getId())) == 0) {
            return _this.getChronology().compareTo(chronoZonedDateTime.getChronology());
        }
        return compare;
    }

    /**
     * Only the instant counts here and in isAfter and isEqual, so the two values above are neither
     * before nor after each other.
     */
    public static boolean $default$isBefore(ChronoZonedDateTime _this, ChronoZonedDateTime chronoZonedDateTime) {
        long epochSecond = _this.toEpochSecond();
        long epochSecond2 = chronoZonedDateTime.toEpochSecond();
        if (epochSecond < epochSecond2 || (epochSecond == epochSecond2 && _this.toLocalTime().getNano() < chronoZonedDateTime.toLocalTime().getNano())) {
            return true;
        }
        return false;
    }

    public static boolean $default$isAfter(ChronoZonedDateTime _this, ChronoZonedDateTime chronoZonedDateTime) {
        long epochSecond = _this.toEpochSecond();
        long epochSecond2 = chronoZonedDateTime.toEpochSecond();
        if (epochSecond > epochSecond2 || (epochSecond == epochSecond2 && _this.toLocalTime().getNano() > chronoZonedDateTime.toLocalTime().getNano())) {
            return true;
        }
        return false;
    }

    /**
     * True for the two values above even though compareTo does not return 0 for them.
     */
    public static boolean $default$isEqual(ChronoZonedDateTime _this, ChronoZonedDateTime chronoZonedDateTime) {
        return _this.toEpochSecond() == chronoZonedDateTime.toEpochSecond() && _this.toLocalTime().getNano() == chronoZonedDateTime.toLocalTime().getNano();
    }
}
