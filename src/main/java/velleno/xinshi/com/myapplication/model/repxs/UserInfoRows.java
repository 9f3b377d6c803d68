/*
 * List wrapper whose rows holds the UserInfo entries of a response; rows stays null when absent.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfoRows {
    @JsonProperty
    public List<UserInfo> rows;
}
