/*
 * Mutable record of a society's registration and contact details: registration number, name, PAN,
 * district and block codes, and contact number, email, address, person and mobile. Every field is
 * a public String, so the district and block codes travel as text rather than as the ints used by
 * District and Block, and must be parsed before comparing with those codes. It has only the
 * implicit constructor, so every field is null until assigned.
 */
package prashant.com.example.dell.mp_kadaknath.ModelClasses;

public class PersonalDetailcls {
    public String regis_no;
    public String society_name;
    public String PAN_NO;
    /**
     * District code kept as text; comparing it with District.dist_cd needs Integer.parseInt, which
     * throws on null or non-numeric text.
     */
    public String dist_cd;

    public String getRegis_no() {
        return regis_no;
    }

    public void setRegis_no(String regis_no) {
        this.regis_no = regis_no;
    }

    public String getSociety_name() {
        return society_name;
    }

    public void setSociety_name(String society_name) {
        this.society_name = society_name;
    }

    public String getPAN_NO() {
        return PAN_NO;
    }

    public void setPAN_NO(String PAN_NO) {
        this.PAN_NO = PAN_NO;
    }

    public String getDist_cd() {
        return dist_cd;
    }

    public void setDist_cd(String dist_cd) {
        this.dist_cd = dist_cd;
    }

    public String getBlock_cd() {
        return block_cd;
    }

    public void setBlock_cd(String block_cd) {
        this.block_cd = block_cd;
    }

    public String getSoc_contact() {
        return soc_contact;
    }

    public void setSoc_contact(String soc_contact) {
        this.soc_contact = soc_contact;
    }

    public String getSoc_email() {
        return soc_email;
    }

    public void setSoc_email(String soc_email) {
        this.soc_email = soc_email;
    }

    public String getSoc_address() {
        return soc_address;
    }

    public void setSoc_address(String soc_address) {
        this.soc_address = soc_address;
    }

    public String getSoc_person() {
        return soc_person;
    }

    public void setSoc_person(String soc_person) {
        this.soc_person = soc_person;
    }

    public String getSoc_mobile() {
        return soc_mobile;
    }

    public void setSoc_mobile(String soc_mobile) {
        this.soc_mobile = soc_mobile;
    }

    /**
     * These six fields are declared after their accessors but belong to the same record; they
     * start as null like the others.
     */
    public String block_cd,soc_contact,soc_email,soc_address,soc_person,soc_mobile;
}
