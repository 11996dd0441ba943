/*
 * Holds the reply to a test print request. FeiEPrinter.doTestPrinter reads only printResult and
 * shows it in a toast. The other fields keep the id, order id, printer parameters, a hand-print
 * flag and a print time exactly as the reply gives them.
 */
package cn.com.jalmevan.xiaocan.setting.printer;

public class PrinterTestBean {

    private int id;
    private String orderId;
    private String printerParam;
    private String printResult;
    private boolean isHandPrint;
    private long printTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPrinterParam() {
        return printerParam;
    }

    public void setPrinterParam(String printerParam) {
        this.printerParam = printerParam;
    }

    /**
     * This text is shown as is in the toast after a successful test print.
     */
    public String getPrintResult() {
        return printResult;
    }

    public void setPrintResult(String printResult) {
        this.printResult = printResult;
    }

    public boolean isIsHandPrint() {
        return isHandPrint;
    }

    public void setIsHandPrint(boolean isHandPrint) {
        this.isHandPrint = isHandPrint;
    }

    public long getPrintTime() {
        return printTime;
    }

    public void setPrintTime(long printTime) {
        this.printTime = printTime;
    }
}
