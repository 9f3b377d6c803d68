/*
 * Request body with tag 1107 that carries an entrust template code and a token, each preset.
 */
package velleno.xinshi.com.myapplication.model.reqxs;

public class RequestEntrustInfo {

    /**
     * tag : 1107
     * entrustTempCode : WTD-2018-1-1026
     * token : 123456
     */

    public String tag="1107";
    public String entrustTempCode="WTD-2018-1-1026";
    public String token="123456";

}
