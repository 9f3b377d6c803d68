/*
 * Represents one distribution entry from a paged list response. Jackson reads it from JSON, and it
 * implements Serializable so an instance can go through Java serialization.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Distribution implements Serializable {
    @JsonProperty
    public int id;
    @JsonProperty
    public String distributionNum;
    @JsonProperty
    public String applyTime;
    @JsonProperty
    public String distributionUnit;
    @JsonProperty
    public String status;
    @JsonProperty
    public String sendName;
    @JsonProperty
    public String sendTime;
    @JsonProperty
    public String entrustMainId;
    @JsonProperty
    public String attachment;


    public String detetionStatus;
    public String detetionEndStatus;
    public String infoStatus;
    public String infoEndStatus;


}
