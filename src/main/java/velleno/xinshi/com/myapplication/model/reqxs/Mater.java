/*
 * Describes one sample material as Jackson maps it from JSON: the sample number, the material
 * fields, the send time and count, and a nested list of Exper entries. Keys with no matching field
 * are ignored.
 */
package velleno.xinshi.com.myapplication.model.reqxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Mater implements Serializable {

    /**
     * Starts as an empty string, so it is non-null when the JSON leaves the key out.
     */
    @JsonProperty
    public String attachment = "";
    @JsonProperty
    public String samplingCode;//送样单号

    @JsonProperty
    public String materalDesc;//物料描述

    @JsonProperty
    public String planSendTime;//送样时间

    /**
     * Each element is read as an Exper. The field stays null when the key is absent.
     */
    @JsonProperty
    public List<Exper> experList;

    @JsonProperty
    public String entrustTempName;//委托单名称

    @JsonProperty
    public String materalCode;//物料代码

    @JsonProperty
    public String manufacturer;

    /**
     * This is a primitive int, so a missing key leaves it at 0, not null.
     */
    @JsonProperty
    public int sendNum;//送样数量

    @JsonProperty
    public String materalType;//物料类型

    @JsonProperty
    public String generateTemp;//是否保留样

    @JsonProperty
    public String specifications;//规格
    @JsonProperty
    public String materalId;

    @JsonProperty
    public String materalNote;//物料备注

    /**
     * Like attachment, it defaults to an empty string when the key is missing.
     */
    @JsonProperty
    public String entrustMainId = "";

    @Override
    public String toString() {
        // Leaves out attachment, materalId, materalNote and entrustMainId, so these never appear
        // in logs.
        return "Mater{" +
                "samplingCode='" + samplingCode + '\'' +
                ", materalDesc='" + materalDesc + '\'' +
                ", planSendTime='" + planSendTime + '\'' +
                ", experList=" + experList +
                ", entrustTempName='" + entrustTempName + '\'' +
                ", materalCode='" + materalCode + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", sendNum=" + sendNum +
                ", materalType='" + materalType + '\'' +
                ", generateTemp='" + generateTemp + '\'' +
                ", specifications='" + specifications + '\'' +
                '}';
    }
}
