/*
 * Holds query parameters for a device-status request, with paging preset to page 1 and 10 items
 * per page.
 */
package velleno.xinshi.com.myapplication.model.repxs;

public class RequestDeviceStatus {
    public String token;
    public String page="1";
    public String pageSize="10";
    public String tag="1131";
    public String entrustMainId;
}
