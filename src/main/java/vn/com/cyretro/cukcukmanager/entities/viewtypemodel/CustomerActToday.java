/*
 * Holds four customer figures as doubles: a total, a served count, a serving count, and a value
 * named serverPower. All four are set together by the constructor and can be changed later through
 * the setters.
 */
package vn.com.cyretro.cukcukmanager.entities.viewtypemodel;

public class CustomerActToday extends ViewTypeObjectWrapper {
    private double totalCustomer;
    private double servedCustomer;
    private double servingCustomer;
    private double serverPower;

    /**
     * Values are stored exactly as given. Nothing checks that served plus serving matches the
     * total, so arguments of 10, 6 and 3 are kept unchanged.
     */
    public CustomerActToday(double totalCustomer, double servedCustomer, double servingCustomer, double serverPower) {
        this.totalCustomer = totalCustomer;
        this.servedCustomer = servedCustomer;
        this.servingCustomer = servingCustomer;
        this.serverPower = serverPower;
    }

    public double getServedCustomer() {
        return servedCustomer;
    }

    public double getServerPower() {
        return serverPower;
    }

    public double getServingCustomer() {
        return servingCustomer;
    }

    public double getTotalCustomer() {
        return totalCustomer;
    }

    public void setServedCustomer(double servedCustomer) {
        this.servedCustomer = servedCustomer;
    }

    public void setServerPower(double serverPower) {
        this.serverPower = serverPower;
    }

    public void setServingCustomer(double servingCustomer) {
        this.servingCustomer = servingCustomer;
    }

    public void setTotalCustomer(double totalCustomer) {
        this.totalCustomer = totalCustomer;
    }
}
