/*
 * Mutable record of one society's hen, chick and egg counts, hens' food quantity, and contact
 * address, email, mobile and contact person. Counts are public ints that start at 0 and strings
 * start at null. This is the element type carried in TestParent's list and passed through
 * CitizenInterface.moveData.
 */
package prashant.com.example.dell.mp_kadaknath.ModelClasses;

import android.content.Context;

public class TestChild {
   public int society_cd;
   public String address, email, mob;
   public int egg;
   public int chick;
    /**
     * Hens_Food is capitalised, so its setter assigns it without the this. prefix.
     */
    public int Hens_Food;
    public int hen;

    public String getSocperson() {
        return socperson;
    }

    public void setSocperson(String socperson) {
        this.socperson = socperson;
    }

    /**
     * Contact person's name, separate from the society code that identifies the record.
     */
    public String socperson;

    public int getHens_Food() {
        return Hens_Food;
    }

    public void setHens_Food(int hens_Food) {
        Hens_Food = hens_Food;
    }

    public TestChild(int society_cd, int hen, int chick, int egg, String address, String email, String mob) {
    }

    public int getSociety_cd() {
        return society_cd;
    }

    public void setSociety_cd(int society_cd) {
        this.society_cd = society_cd;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMob() {
        return mob;
    }

    public void setMob(String mob) {
        this.mob = mob;
    }

    public int getEgg() {
        return egg;
    }

    public void setEgg(int egg) {
        this.egg = egg;
    }

    public int getChick() {
        return chick;
    }

    public void setChick(int chick) {
        this.chick = chick;
    }

    public int getHen() {
        return hen;
    }

    public void setHen(int hen) {
        this.hen = hen;
    }

    public TestChild() {
    }

    /**
     * The Context argument is not used; the object starts with the same defaults as the
     * no-argument constructor.
     */
    public TestChild(Context context) {
    }

}
