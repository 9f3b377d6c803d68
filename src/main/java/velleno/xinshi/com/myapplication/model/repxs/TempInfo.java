/*
 * Template record parsed from JSON, with ignored unknown keys; the annotated fields are all
 * strings, while userId and R are plain ints that stay 0 when the payload omits them.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TempInfo {
    @JsonProperty  public String projectCode;    //项目编码
    @JsonProperty public String experTempName;   //模板名称
    @JsonProperty public String createTime;
    @JsonProperty public String tempId;
    @JsonProperty public String projectName;     //项目名称
    @JsonProperty public String materalId;      //  基础数据id
    @JsonProperty public String status;  //  当前是否是启用的状态
    public int userId ;   // 用户的id
    public int R ;
}
