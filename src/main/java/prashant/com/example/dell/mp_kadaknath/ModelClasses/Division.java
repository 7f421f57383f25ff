/*
 * Mutable holder for a division record with English and Hindi names and a code. Its only
 * constructor takes a Context that it never reads, so creating one requires some Context even
 * though every field starts at null or 0.
 */
package prashant.com.example.dell.mp_kadaknath.ModelClasses;

import android.content.Context;

import java.util.Objects;

public class Division {
    public String div_name_e,div_name_h;
    public int div_cd;

    public Division(Context context) {
    }

    public String getDiv_name_e() {
        return div_name_e;
    }

    public void setDiv_name_e(String div_name_e) {
        this.div_name_e = div_name_e;
    }

    public String getDiv_name_h() {
        return div_name_h;
    }

    public void setDiv_name_h(String div_name_h) {
        this.div_name_h = div_name_h;
    }

    public int getDiv_cd() {
        return div_cd;
    }

    public void setDiv_cd(int div_cd) {
        this.div_cd = div_cd;
    }

    @Override
    public String toString() {
        return div_name_e;
    }
    @Override
    public boolean equals(Object o) {

        // Divisions match only when the English names are equal (two nulls count as equal) and the
        // codes are equal; the Hindi name is ignored.
        if (o instanceof Division) {
            Division c = (Division) o;
            return Objects.equals(c.getDiv_name_e(), div_name_e)&&c.getDiv_cd()==div_cd;
        }

        return false;
    }

}
