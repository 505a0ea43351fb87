/*
 * Turns a decoded SAML response string into user data, all inside the constructor. The role flags
 * come from case-sensitive substring checks for group names anywhere in the text. The text
 * attributes come from getFieldValue, which cuts values out by plain string splitting rather than
 * XML parsing. workspaceWithTimeRegister is derived last, from the workplace number and two of
 * those flags. After construction the fields change only through the setters, and none of them
 * recompute a derived flag.
 */
package es.elvano.app.domain.models.login;

import app.fcc.util.AppUtils;

import es.elvano.app.domain.models.BaseModel;

import java.io.Serializable;

import kotlin.text.StringsKt;

public final class SAMLParametersModel extends BaseModel implements Serializable {

    /**
     * Source text for every flag and attribute; the constructor assigns it first because
     * getFieldValue reads it.
     */
    private final String decodedSamlResponse;

    private String firstName;
    private String lastName;
    private String secondLastName;
    private String charge;

    private String workplaceId;
    private String employeeId;

    private boolean fioriEmployee;
    private boolean containsDeskless;
    private boolean fioriApprover;
    private boolean invoiceApprover;
    private boolean orderApprover;
    private boolean workspaceWithTimeRegister;

    public SAMLParametersModel(String decodedSamlResponse) {
        super();
        this.decodedSamlResponse = decodedSamlResponse;

        firstName = "";
        lastName = "";
        secondLastName = "";
        charge = "";

        workplaceId = "";
        employeeId = "";

        // Each flag is true when the exact group name appears anywhere in the response with the
        // same case, including as part of a longer token.
        fioriEmployee = StringsKt.contains(decodedSamlResponse, "ZFCC_FIORI_EMPLOYEE", false);
        containsDeskless = StringsKt.contains(decodedSamlResponse, "ZFCC_HR_EMPLOYEE_DESKLESS", false);
        fioriApprover = StringsKt.contains(decodedSamlResponse, "ZFCC_FIORI_APPROVER", false);
        invoiceApprover = StringsKt.contains(decodedSamlResponse, "ZFCC_INVWF_APPROVER", false);
        orderApprover = StringsKt.contains(decodedSamlResponse, "ZFCC_POWF_APPROVER", false);

        // workplaceId, fioriEmployee and containsDeskless must all be set before the time-register
        // check below, which reads all three. The workplace test compares the id's number, so
        // 0157 matches 157 while 11570 does not, and an empty id matches none.
        workplaceId = getFieldValue("workplaceID");
        employeeId = getFieldValue("employeeNumber");
        long workplace = AppUtils.parseDigitsToLong(workplaceId);
        // Only these workplaces use time registration
        workspaceWithTimeRegister = fioriEmployee && !containsDeskless && (
                workplace == 3046 ||
                        workplace == 157 ||
                        workplace == 121 ||
                        workplace == 2264 ||
                        workplace == 1605 ||
                        workplace == 807);

        firstName = getFieldValue("firstName");
        // Keys are compared case-sensitively with the attribute Name in the response, so each
        // spelling here, such as lastname, must match it exactly.
        lastName = getFieldValue("lastname");
        secondLastName = getFieldValue("secondLastName");

        charge = getFieldValue("financialdivisiondesc");
    }

    /**
     * Finds the first attribute tag with this Name and the basic NameFormat, written exactly as in
     * the pattern. It then finds the first xs:string-typed value after that tag and returns the
     * text up to the next '<'. For <saml:Attribute Name="employeeNumber"
     * NameFormat="...basic"><saml:AttributeValue xsi:type="xs:string">4711</saml:AttributeValue>
     * it returns 4711. The value search runs over all text after the tag, so it takes the first
     * string-typed value that follows. Of a multi-valued attribute, only the first value is
     * returned.
     */
    private final String getFieldValue(String fieldName) {
        if (StringsKt.split(decodedSamlResponse,
                new String[]{"<saml:Attribute Name=\"" + fieldName + "\" NameFormat=\"urn:oasis:names" +
                        ":tc:SAML:2.0:attrname-format:basic\">"}, false, 0).size() > 1) {
            // Index 1 is the text between the first occurrence of the tag and any second one.
            String attribute = StringsKt.split(decodedSamlResponse,
                    new String[]{"<saml:Attribute Name=\"" + fieldName + "\" NameFormat=\"urn:oasis:names" +
                            ":tc:SAML:2.0:attrname-format:basic\">"}, false, 0).get(1);
            if (!AppUtils.isNullOrBlank(attribute)) {
                if (StringsKt.split(attribute, new String[]{"xsi:type=\"xs:string\">"}, false, 0).size() > 1) {
                    String value = StringsKt.split(attribute, new String[]{"xsi:type=\"xs:string\">"}, false, 0).get(1);
                    if (!AppUtils.isNullOrBlank(value)) {
                        // The value is returned as is, with no trimming and no unescaping of XML
                        // entities such as &amp;.
                        return StringsKt.split(value, new String[]{"<"}, false, 0).get(0);
                    }
                }
            }
        }
        // A missing tag, a blank remainder or no string-typed value all give an empty string, so
        // callers never get null from this method.
        return "";
    }

    /***** GETTERS *****/

    public final String getCharge() {
        return charge;
    }

    public final boolean getContainsDeskless() {
        return containsDeskless;
    }

    public final String getDecodedSamlResponse() {
        return decodedSamlResponse;
    }

    public final String getEmployeeId() {
        return employeeId;
    }

    public final boolean getFioriApprover() {
        return fioriApprover;
    }

    public final boolean getFioriEmployee() {
        return fioriEmployee;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final boolean getInvoiceApprover() {
        return invoiceApprover;
    }

    public final String getLastName() {
        return lastName;
    }

    public final boolean getOrderApprover() {
        return orderApprover;
    }

    public final String getSecondLastName() {
        return secondLastName;
    }

    public final String getWorkplaceId() {
        return workplaceId;
    }

    public final boolean getWorkspaceWithTimeRegister() {
        return workspaceWithTimeRegister;
    }

    /***** SETTERS *****/

    public final void setCharge(String charge) {
        this.charge = charge;
    }

    public final void setContainsDeskless(boolean containsDeskless) {
        this.containsDeskless = containsDeskless;
    }

    public final void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public final void setFioriApprover(boolean fioriApprover) {
        this.fioriApprover = fioriApprover;
    }

    public final void setFioriEmployee(boolean fioriEmployee) {
        this.fioriEmployee = fioriEmployee;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setInvoiceApprover(boolean invoiceApprover) {
        this.invoiceApprover = invoiceApprover;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final void setOrderApprover(boolean orderApprover) {
        this.orderApprover = orderApprover;
    }

    public final void setSecondLastName(String secondLastName) {
        this.secondLastName = secondLastName;
    }

    /**
     * Changing the workplace id here leaves workspaceWithTimeRegister as the constructor computed
     * it.
     */
    public final void setWorkplaceId(String workplaceId) {
        this.workplaceId = workplaceId;
    }

    public final void setWorkspaceWithTimeRegister(boolean workspaceWithTimeRegister) {
        this.workspaceWithTimeRegister = workspaceWithTimeRegister;
    }
}
