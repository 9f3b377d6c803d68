/*
 * Describes one material line in a sending or sampling record, read by Jackson and Serializable.
 * Its nested experList turns each element of a JSON array into an ExperList, which is Serializable
 * as well.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MaterList implements Serializable{
    @JsonProperty
    public String entrustMainId;
    @JsonProperty
    public String manufacturer;
    /**
     * sendNum is a primitive int, so a missing key gives 0.
     */
    @JsonProperty
    public int sendNum;
    @JsonProperty
    public String materalCode;
    /**
     * A missing key leaves this list null, not empty, so callers must check for null before
     * iterating.
     */
    @JsonProperty
    public List<ExperList> experList;
    @JsonProperty
    public String equipmentStatus;

    @JsonProperty
    public String samplingCode;
    @JsonProperty
    public String materalNote;
    @JsonProperty
    public String materalId;
    @JsonProperty
    public String materalType;
    @JsonProperty
    public String planSendTime;
    @JsonProperty
    public String specifications;
    @JsonProperty
    public String attachment;
}
