/*
 * Summary row inside a VellenoInfos page, holding code, creation time, creator, user id, status
 * and current status, all as strings; unknown keys are skipped.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VellenoInfo {
    @JsonProperty  public String entrustTempCode;
    @JsonProperty  public String createTime;
    @JsonProperty  public String createUser;
    @JsonProperty  public String userId;
    @JsonProperty  public String entrustStatus;
    @JsonProperty  public String nowStatus;

    @Override
    public String toString() {
        // Prints five fields but leaves out nowStatus, so two rows that differ only there print
        // the same.
        return "VellenoInfo{" +
                "entrustTempCode='" + entrustTempCode + '\'' +
                ", createTime='" + createTime + '\'' +
                ", createUser='" + createUser + '\'' +
                ", userId='" + userId + '\'' +
                ", entrustStatus='" + entrustStatus + '\'' +
                '}';
    }
}
