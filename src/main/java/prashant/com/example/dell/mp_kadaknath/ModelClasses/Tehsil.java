/*
 * Mutable holder for a tehsil record: English and Hindi names, the district code it belongs to,
 * and its own code. The English name is its string form and, together with the tehsil code, its
 * identity in equality checks.
 */
package prashant.com.example.dell.mp_kadaknath.ModelClasses;

import android.content.Context;

import java.util.Objects;

public class Tehsil {
    public String teh_name_e, teh_name_h;
    public int dist_CD;
    public int teh_code;

    public Tehsil() {
    }

    /**
     * The Context argument is not used, so this matches the no-argument constructor.
     */
    public Tehsil(Context context) {
    }

    public int getDist_CD() {
        return dist_CD;
    }

    public void setDist_CD(int dist_CD) {
        this.dist_CD = dist_CD;
    }

    public int getTeh_code() {
        return teh_code;
    }

    public void setTeh_code(int teh_code) {
        this.teh_code = teh_code;
    }

    public String getTeh_name_e() {
        return teh_name_e;
    }

    public void setTeh_name_e(String teh_name_e) {
        this.teh_name_e = teh_name_e;
    }

    public String getTeh_name_h() {
        return teh_name_h;
    }

    public void setTeh_name_h(String teh_name_h) {
        this.teh_name_h = teh_name_h;
    }

    @Override
    public String toString() {
        return teh_name_e;
    }
    @Override
    public boolean equals(Object o) {

        // Tehsils match only when the English names are equal (two nulls count as equal) and the
        // tehsil codes are equal; dist_CD and the Hindi name are ignored.
        if (o instanceof Tehsil) {
            Tehsil c = (Tehsil) o;
            return Objects.equals(c.getTeh_name_e(), teh_name_e)&&c.getTeh_code()==teh_code;
        }

        return false;
    }

}
