/*
 * Paged list request with tag 1128. The user id, token, page and page size are preset strings,
 * while entrustStatus starts null.
 */
package velleno.xinshi.com.myapplication.model.reqxs;

public class RequestEtrustList {

    /**
     * userId : 43
     * token : 123456
     * page:1
     * pageSize:10
     * entrustStatus:
     * tag : 1128
     */

    public String userId = "43";
    public String token = "123456";
    public String page = "1";
    public String pageSize = "10";
    public String entrustStatus;

    public String tag = "1128";

}
