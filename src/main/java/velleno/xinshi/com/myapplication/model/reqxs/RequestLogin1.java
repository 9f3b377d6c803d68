package velleno.xinshi.com.myapplication.model.reqxs;

public class RequestLogin1{

    /**
     * 1101 查询验证码
     * 1102 登录
     * 1103 忘记密码
     * 1100 注册
     * 2100 获取UUID
     * 1109 验证码登录（手机号）
     */

    public String tag="1101";
    public String phone="";//手机号
    public String password="";
    public String verificationCode="";


}
