/*
 * Mutable holder for one society's poultry counts: number of chicks and their age, number of murga
 * and their age, and number of eggs, tied to a society code. Every field is a public int, so an
 * unset count reads as 0 and cannot be told apart from a real zero.
 */
package prashant.com.example.dell.mp_kadaknath.ModelClasses;

import android.content.Context;

public class CheckAndSelectDataKadaknath {
    public int nochicks;
    public int chicksage;
    public int nomurga;
    public int murgaage;
    public int noegg;
    /**
     * Society code that links these counts to a society record.
     */
    public int society_cd;

    public CheckAndSelectDataKadaknath() {
    }

    /**
     * The Context argument is not used, so this matches the no-argument constructor and leaves
     * every count at 0.
     */
    public CheckAndSelectDataKadaknath(Context context) {
    }

    public int getSociety_cd() {
        return society_cd;
    }

    public void setSociety_cd(int society_cd) {
        this.society_cd = society_cd;
    }

    public int getNochicks() {
        return nochicks;
    }

    public void setNochicks(int nochicks) {
        this.nochicks = nochicks;
    }

    public int getChicksage() {
        return chicksage;
    }

    public void setChicksage(int chicksage) {
        this.chicksage = chicksage;
    }

    public int getNomurga() {
        return nomurga;
    }

    public void setNomurga(int nomurga) {
        this.nomurga = nomurga;
    }

    public int getMurgaage() {
        return murgaage;
    }

    public void setMurgaage(int murgaage) {
        this.murgaage = murgaage;
    }

    public int getNoegg() {
        return noegg;
    }

    public void setNoegg(int noegg) {
        this.noegg = noegg;
    }
}
