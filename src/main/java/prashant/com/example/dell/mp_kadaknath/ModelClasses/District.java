/*
 * Mutable holder for a district record: English and Hindi names, a district code and a division
 * id. The English name is its string form and, together with the district code, its identity in
 * equality checks.
 */
package prashant.com.example.dell.mp_kadaknath.ModelClasses;

import android.content.Context;

import java.util.Objects;

public class District {
    public String dist_name_e, dist_name_h;
    public int dist_cd;
    /**
     * Division id that links this district to a Division's code.
     */
    public int diviid;

    public int getDiviid() {
        return diviid;
    }

    public void setDiviid(int diviid) {
        this.diviid = diviid;
    }

    public District() {
    }

    /**
     * The Context argument is not used, so this matches the no-argument constructor.
     */
    public District(Context context) {
    }

    public int getDist_cd() {
        return dist_cd;
    }

    public void setDist_cd(int dist_cd) {
        this.dist_cd = dist_cd;
    }

    public String getDist_name_e() {
        return dist_name_e;
    }

    public void setDist_name_e(String dist_name_e) {
        this.dist_name_e = dist_name_e;
    }

    public String getDist_name_h() {
        return dist_name_h;
    }

    public void setDist_name_h(String dist_name_h) {
        this.dist_name_h = dist_name_h;
    }

    @Override
    public String toString() {
        return dist_name_e;
    }
    @Override
    public boolean equals(Object o) {

        // Districts match only when both English names are equal (two nulls count as equal) and
        // the district codes are equal; diviid and the Hindi name are not compared.
        if (o instanceof District) {
            District c = (District) o;
            return Objects.equals(c.getDist_name_e(), dist_name_e)&&c.getDist_cd()==dist_cd;
        }

        return false;
    }

}
