/*
 * Holds one picture entry with its title, text, URL and creation time, read by Jackson.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PicShuf {
    /**
     * picId stays a String, while status and total are ints that become 0 when their keys are
     * missing.
     */
    @JsonProperty
    public String picId;
    @JsonProperty
    public String author;
    @JsonProperty
    public String context;
    @JsonProperty
    public String picUrl;
    @JsonProperty
    public String createTime;
    @JsonProperty
    public int status;
    @JsonProperty
    public String title;
    @JsonProperty
    public int total;









}
