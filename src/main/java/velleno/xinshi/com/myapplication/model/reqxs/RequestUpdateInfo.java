package velleno.xinshi.com.myapplication.model.reqxs;

public class RequestUpdateInfo {

    /**
     * tag : 1105
     * telePhone : 10000000000
     * address : 示例路111
     * userCompany : 阿里巴巴111
     * token : 123456
     * email : user@mail.example
     * userId : 1413
     */

    public String tag = "1105";
    public String telePhone = "10000000000";//固定电话
    public String address = "示例路111";
    public String userCompany = "阿里巴巴111";
    public String token = "123456";
    public String email = "user@mail.example";
    public String userId = "1413";
}
