/*
 * Feedback form payload with three kinds of data. The first is who the customer is: name, job
 * role, company, email, phone and tax code. The second is where the feedback comes from: project,
 * version, screen, subsystem, user agent and domain. The third is a rating, a feedback type and
 * the free-text detail. It can be built empty and filled through setters, or built in one call
 * with the sixteen-argument constructor. The accessors do no validation, so any String, null
 * included, and any int is stored unchanged.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class FeedbackCust {

    /**
     * The no-argument constructor leaves every String null and both ints zero, and
     * reflection-based mappers such as Gson can use it directly.
     */
    public FeedbackCust() { }

    /**
     * Arguments are assigned strictly by position, and fourteen of the sixteen are Strings, so
     * swapping two neighbours such as customerName and customerFullName still compiles and quietly
     * stores each value in the other's field.
     */
    public FeedbackCust( String customerName, String customerFullName, String customerJobRole, String customerCompany, String customerEmail, String customerTel, String taxCode, String projectName, String version, String feedbackScreen, String subSystem, int customerRating, int feedbackType, String userAgentInfo, String customerDomain, String feedbackDetail) {
        this.CustomerName = customerName;
        this.CustomerFullName = customerFullName;
        this.CustomerJobRole = customerJobRole;
        this.CustomerCompany = customerCompany;
        this.CustomerEmail = customerEmail;
        this.CustomerTel = customerTel;
        this.TaxCode = taxCode;
        this.ProjectName = projectName;
        this.Version = version;
        this.FeedbackScreen = feedbackScreen;
        this.SubSystem = subSystem;
        // Rating and feedback type are the only int fields; the constructor passes them through
        // without any range check, so any value is kept as given.
        this.CustomerRating = customerRating;
        this.FeedbackType = feedbackType;
        this.UserAgentInfo = userAgentInfo;
        this.CustomerDomain = customerDomain;
        this.FeedbackDetail = feedbackDetail;
    }

    public String getCustomerName() {
        return  CustomerName;
    }

    public void setCustomerName(String customerName) { this.CustomerName = customerName;
    }

    public String getCustomerFullName() {
        return  CustomerFullName;
    }

    public void setCustomerFullName(String customerFullName) { this.CustomerFullName = customerFullName;
    }

    public String getCustomerJobRole() {
        return  CustomerJobRole;
    }

    public void setCustomerJobRole(String customerJobRole) { this.CustomerJobRole = customerJobRole;
    }

    public String getCustomerCompany() {
        return  CustomerCompany;
    }

    public void setCustomerCompany(String customerCompany) { this.CustomerCompany = customerCompany;
    }

    public String getCustomerEmail() {
        return  CustomerEmail;
    }

    public void setCustomerEmail(String customerEmail) { this.CustomerEmail = customerEmail;
    }

    public String getCustomerTel() {
        return  CustomerTel;
    }

    public void setCustomerTel(String customerTel) { this.CustomerTel = customerTel;
    }

    public String getTaxCode() {
        return  TaxCode;
    }

    public void setTaxCode(String taxCode) { this.TaxCode = taxCode;
    }

    public String getProjectName() {
        return  ProjectName;
    }

    public void setProjectName(String projectName) { this.ProjectName = projectName;
    }

    public String getVersion() {
        return  Version;
    }

    public void setVersion(String version) { this.Version = version;
    }

    public String getFeedbackScreen() {
        return  FeedbackScreen;
    }

    public void setFeedbackScreen(String feedbackScreen) { this.FeedbackScreen = feedbackScreen;
    }

    public String getSubSystem() {
        return  SubSystem;
    }

    public void setSubSystem(String subSystem) { this.SubSystem = subSystem;
    }

    /**
     * Returns the stored rating; zero can mean an explicit zero or a value that was never set.
     */
    public int getCustomerRating() {
        return  CustomerRating;
    }

    public void setCustomerRating(int customerRating) { this.CustomerRating = customerRating;
    }

    public int getFeedbackType() {
        return  FeedbackType;
    }

    public void setFeedbackType(int feedbackType) { this.FeedbackType = feedbackType;
    }

    public String getUserAgentInfo() {
        return  UserAgentInfo;
    }

    public void setUserAgentInfo(String userAgentInfo) { this.UserAgentInfo = userAgentInfo;
    }

    public String getCustomerDomain() {
        return  CustomerDomain;
    }

    public void setCustomerDomain(String customerDomain) { this.CustomerDomain = customerDomain;
    }

    public String getFeedbackDetail() {
        return  FeedbackDetail;
    }

    public void setFeedbackDetail(String feedbackDetail) { this.FeedbackDetail = feedbackDetail;
    }

    /**
     * With default-naming Gson, the capitalised field names are also the keys written out, so
     * renaming a field changes the output.
     */
    private String CustomerName;
    private String CustomerFullName;
    private String CustomerJobRole;
    private String CustomerCompany;
    private String CustomerEmail;
    private String CustomerTel;
    private String TaxCode;
    private String ProjectName;
    private String Version;
    private String FeedbackScreen;
    private String SubSystem;
    private int CustomerRating;
    private int FeedbackType;
    /**
     * User agent and domain are Strings supplied by the caller; nothing here fills them in
     * automatically.
     */
    private String UserAgentInfo;
    private String CustomerDomain;
    private String FeedbackDetail;
}
