/*
 * Holds one society row, a numeric code and a name, read from the citizen-heading JSON.
 * DataHandler fills one per row through the setters and keeps them in testParents1.
 */
package prashant.com.example.dell.mp_kadaknath.WebServiceManager;

import android.content.Context;

public class CitizenListSh {

    public Integer  socitycd;
    public String socityname;

    public Integer getSocitycd() {
        return socitycd;
    }

    public void setSocitycd(Integer socitycd) {
        this.socitycd = socitycd;
    }

    public String getSocityname() {
        return socityname;
    }

    public void setSocityname(String socityname) {
        this.socityname = socityname;
    }
    /**
     * The Context is neither stored nor used, so both fields stay null until set.
     */
    public CitizenListSh(Context context) {

    }
    public  CitizenListSh(){

    }
    public CitizenListSh(Integer socitycd, String socityname) {
        this.socitycd = socitycd;
        this.socityname = socityname;
    }
}
