/*
 * Serializable detail record with code, creator, status, desc and a list of Mater entries. token
 * starts with a fixed non-null default, which Jackson replaces only when the JSON includes a token
 * key.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

import velleno.xinshi.com.myapplication.model.reqxs.Mater;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VellenoDetail implements Serializable{
    @JsonProperty public String entrustTempCode;
    @JsonProperty  public String createTime;
    @JsonProperty  public String createUser;
    @JsonProperty  public String userId;
    @JsonProperty  public String desc;
    @JsonProperty  public String entrustStatus;
    @JsonProperty  public List<Mater> materList;

    @JsonProperty  public String token = "123456";


}
