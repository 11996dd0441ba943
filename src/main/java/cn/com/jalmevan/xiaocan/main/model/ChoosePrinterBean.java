/*
 * Describes one printer in a picker. Gson fills its id, brand, serial, machine number, contact
 * number and key from snake_case keys, while CstSelect holds the picker's selection state.
 * getPrinterParm joins the brand id and machine number into one string.
 */
package cn.com.jalmevan.xiaocan.main.model;

import com.google.gson.annotations.SerializedName;

public class ChoosePrinterBean {


    /**
     * id : 419
     * brand_id : 1
     * brand_name : 易联云
     * sn : YOUR_PRINTER_SN
     * machine_no : asdf1234
     * contact_number : 123456
     * machine_key : YOUR_MACHINE_KEY
     */

    @SerializedName("id")
    private String id;
    @SerializedName("brand_id")
    private int brandId;
    @SerializedName("brand_name")
    private String brandName;
    @SerializedName("sn")
    private String sn;
    /**
     * Held as an int, so any leading zeros in the source number are not kept.
     */
    @SerializedName("contact_number")
    private int contactNumber;
    @SerializedName("machine_no")
    private String machineNo;
    @SerializedName("machine_key")
    private String machineKey;
    /**
     * This field has no annotation and Gson output does not set it, so it keeps its false default
     * until setCstSelect changes it.
     */
    private boolean CstSelect = false;

    /**
     * Concatenates the brand id and machine number with an underscore; brandId 1 and machineNo
     * "asdf1234" give "1_asdf1234", and a null machineNo gives "1_null".
     */
    public String getPrinterParm(){
        return brandId + "_" + machineNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isCstSelect() {
        return CstSelect;
    }

    public void setCstSelect(boolean cstSelect) {
        CstSelect = cstSelect;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(int contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getMachineNo() {
        return machineNo;
    }

    public void setMachineNo(String machineNo) {
        this.machineNo = machineNo;
    }

    public String getMachineKey() {
        return machineKey;
    }

    public void setMachineKey(String machineKey) {
        this.machineKey = machineKey;
    }
}
