/*
 * Holds how many crosswords are completed in each difficulty: getBackupLevels fills it, and
 * restoreBackup reads it to rebuild progress.
 */
package com.norbevel.jadvalplus.database.crossword;

public class LevelsBackup {
    private int easyLevels;
    private int normalLevels;
    private int hardLevels;

    public LevelsBackup(){}

    public LevelsBackup(int easyLevels, int normalLevels, int hardLevels){
        this.easyLevels = easyLevels;
        this.normalLevels = normalLevels;
        this.hardLevels = hardLevels;
    }

    public int getEasyLevels() {
        return easyLevels;
    }

    public void setEasyLevels(int easyLevels) {
        this.easyLevels = easyLevels;
    }

    public int getNormalLevels() {
        return normalLevels;
    }

    public void setNormalLevels(int normalLevels) {
        this.normalLevels = normalLevels;
    }

    public int getHardLevels() {
        return hardLevels;
    }

    public void setHardLevels(int hardLevels) {
        this.hardLevels = hardLevels;
    }

    /**
     * True only when all three counts are zero, as for an instance made with the no-argument
     * constructor.
     */
    public boolean isNew(){
        return easyLevels == 0 && normalLevels == 0 && hardLevels == 0;
    }
}
