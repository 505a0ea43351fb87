/*
 * Lists the 23 home menu entries. WorkerUtils keys menuConfigs by them, and an EnumMap iterates in
 * declaration order, so reordering the constants changes that order.
 */
package app.webview;

public enum HomeMenuItem {
    TIME_REGISTER,
    MANAGE_PAYROLL,
    MANAGE_HOLIDAYS,
    MANAGE_CERTIFICATES,
    MANAGE_MANAGER_PORTAL,
    MANAGE_INVOICES_APPROVAL,
    MANAGE_ORDERS_APPROVAL,
    BANK_SIGNATURE,
    CLUB_FCC,
    CHANGE_PASSWORD,
    CAMPUS,
    LIVE_HEALTHY,
    JOB_OFFERS,
    YOU_DIVERSITY,
    ETHICAL_CHANNEL,
    REPORT_ISSUE,
    PRIVACY_AND_COOKIES,
    SIGN_OUT,
    DOC_MATINSA,
    ROOTA,
    DINING_ROOM,
    HOLIDAYS_CLUB,
    DOC_PRL
}
