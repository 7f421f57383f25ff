/*
 * Mutable record of one contact query: an int id, the contact person's name, number and email, the
 * query text, and the society code it concerns. It has only the implicit no-argument constructor,
 * so ints start at 0 and strings at null until the setters or public fields assign them.
 */
package prashant.com.example.dell.mp_kadaknath.ModelClasses;

public class ContactQuery {

    public int cid;
    public String contact_person;
    /**
     * The contact number is kept as a String, so leading zeros or a plus sign stay exactly as
     * given.
     */
    public String no_con_per;
    public String email_con_per;
    public String con_query;
    public int society_cd;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getContact_person() {
        return contact_person;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public String getNo_con_per() {
        return no_con_per;
    }

    public void setNo_con_per(String no_con_per) {
        this.no_con_per = no_con_per;
    }

    public String getEmail_con_per() {
        return email_con_per;
    }

    public void setEmail_con_per(String email_con_per) {
        this.email_con_per = email_con_per;
    }

    public String getCon_query() {
        return con_query;
    }

    public void setCon_query(String con_query) {
        this.con_query = con_query;
    }

    public int getSociety_cd() {
        return society_cd;
    }

    public void setSociety_cd(int society_cd) {
        this.society_cd = society_cd;
    }
}
