/*
 * Holds one news or information item read from JSON. Its text, URL and time fields are strings,
 * and unknown keys are ignored.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class New {
    @JsonProperty
    public String title;
    @JsonProperty
    public String author;
    @JsonProperty
    public String context;
    @JsonProperty
    public String publishTime;
    /**
     * sort and infoId are primitive ints, so absent keys give 0, and items without a sort value
     * compare as 0.
     */
    @JsonProperty
    public int sort;
    @JsonProperty
    public String status;
    @JsonProperty
    public String keyFields;
    @JsonProperty
    public String type;
    @JsonProperty
    public String imgUrl;
    @JsonProperty
    public String attachmentUrl;
    @JsonProperty
    public String paper;
    @JsonProperty
    public int infoId;
    @JsonProperty
    public String tempUrl;











}
