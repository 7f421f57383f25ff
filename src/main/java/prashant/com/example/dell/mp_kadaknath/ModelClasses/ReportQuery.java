/*
 * Holds one monthly tally of queries: the month as both a number and a name, the year as text, and
 * the total. The total is a boxed Integer that stays null until set, while the int month starts at
 * 0. Fields are package-private, so outside the package they are reached only through the
 * accessors.
 */
package prashant.com.example.dell.mp_kadaknath.ModelClasses;

public class ReportQuery {
    int monthI;
    String monthS;
    String year;
    /**
     * Unboxing a null total into an int throws NullPointerException, so it should be checked
     * before arithmetic.
     */
    Integer totalQuery;

    public int getMonthI() {
        return monthI;
    }

    public void setMonthI(int monthI) {
        this.monthI = monthI;
    }

    public String getMonthS() {
        return monthS;
    }

    public void setMonthS(String monthS) {
        this.monthS = monthS;
    }


    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }


    public Integer getTotalQuery() {
        return totalQuery;
    }

    public void setTotalQuery(Integer totalQuery) {
        this.totalQuery = totalQuery;
    }
}
