/*
 * Request body with tag 1104 that carries a preset user id and token.
 */
package velleno.xinshi.com.myapplication.model.reqxs;

 public class RequestUserInfo {

    /**
     * tag : 1104
     * userId : 1413
     * token : 123456
     */

    public String tag="1104";
    public String userId="1413";
    public String token="123456";

}
