/*
 * Response envelope for an advertisement list. It holds success and error/warning codes, a total
 * count, and the payload as one raw String. That string is kept as text, so any structure inside
 * it must be parsed separately by whoever reads getData.
 */
package vn.com.cyretro.cukcukmanager.entitiessync;

/**
 * Class lưu dữ liệu get list quảng cáo
 */
public  class  ResponseGetListAdvertise {
    private String data;
    private int errorType;
    /**
     * total is a separate stored number; nothing here derives it from or checks it against data.
     */
    private int total;
    private boolean success;
    private int warningType;

    public String getData() {
        return data;
    }

    public int getErrorType() {
        return errorType;
    }

    public int getTotal() {
        return total;
    }

    public int getWarningType() {
        return warningType;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setWarningType(int warningType) {
        this.warningType = warningType;
    }
}
