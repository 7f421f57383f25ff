/*
 * Groups a society's code and name with its list of TestChild records. The setter stores the list
 * reference it is given and the getter returns that same reference, so changes made through either
 * side are shared. The list is null until it is set.
 */
package prashant.com.example.dell.mp_kadaknath.ModelClasses;

import android.content.Context;

import java.util.List;

public class TestParent {
    public int socitycd;
    public String socityname;

    public TestParent(Context context) {
    }

    public int getSocitycd() {
        return socitycd;
    }

    public void setSocitycd(int socitycd) {
        this.socitycd = socitycd;
    }

    public String getSocityname() {
        return socityname;
    }

    public void setSocityname(String socityname) {
        this.socityname = socityname;
    }

    public List<TestChild> getTestChildren() {
        return testChildren;
    }

    public void setTestChildren(List<TestChild> testChildren) {
        this.testChildren = testChildren;
    }

    /**
     * Declared public, so callers may also replace the list directly without going through the
     * setter.
     */
    public List<TestChild>testChildren;

    public TestParent() {
    }
}
