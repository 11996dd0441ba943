/*
 * Carries a single credit line amount as a String, through a plain getter and setter with no
 * parsing or range checks.
 */
package cn.com.jalmevan.model.money;

/*蚂蚁借花呗 额度bean*/
public class AyjAvailableBean {

    /**
     * 可用额度
     */
    private String availableCreditLine;

    public String getAvailableCreditLine() {
        return availableCreditLine;
    }

    public void setAvailableCreditLine(String availableCreditLine) {
        this.availableCreditLine = availableCreditLine;
    }
}
