/*
 * Reads and writes this package's DataItem as JSON through the LoganSquare JsonMapper base, using
 * the Jackson streaming parser and generator. parse makes sure it is at an object and steps
 * through its keys. parseField sets one of ten string fields for each recognised key. serialize
 * emits those keys in a fixed order and omits null fields, so an absent or null key stays absent
 * when the item is written back.
 */
package assamese.news.live_tv.aggregation.model.newslistmodel;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataItem$$JsonObjectMapper extends JsonMapper<DataItem> {

  public DataItem parse(JsonParser jp) throws IOException {
    DataItem instance = new DataItem();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // If the value is not an object, for example JSON null or an array, it is skipped and the
    // result is null.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Moves past any nested object or array value so the next loop step reads a key.
      // Unrecognised keys are ignored, and a repeated key overwrites the earlier one.
      jp.skipChildren();
    }
    return instance;
  }

  public void parseField(DataItem instance, String fieldName, JsonParser jp) throws IOException {
    // Numbers and booleans come back as text, so "total_review": 12 becomes "12". JSON null,
    // objects and arrays yield null, leaving the field unset.
    if ("avg_rating".equals(fieldName)) {
      instance.setAvgRating(jp.getValueAsString(null));
    } else if ("description".equals(fieldName)) {
      instance.setDescription(jp.getValueAsString(null));
    } else if ("headline".equals(fieldName)) {
      instance.setHeadline(jp.getValueAsString(null));
    } else if ("image".equals(fieldName)) {
      instance.setImage(jp.getValueAsString(null));
    } else if ("media_name".equals(fieldName)) {
      instance.setMediaName(jp.getValueAsString(null));
    } else if ("news_detail_id".equals(fieldName)) {
      instance.setNewsDetailId(jp.getValueAsString(null));
    } else if ("news_id".equals(fieldName)) {
      instance.setNewsId(jp.getValueAsString(null));
    } else if ("total_review".equals(fieldName)) {
      instance.setTotalReview(jp.getValueAsString(null));
    } else if ("uploded_at".equals(fieldName)) {
      instance.setUplodedAt(jp.getValueAsString(null));
    } else if ("url".equals(fieldName)) {
      instance.setUrl(jp.getValueAsString(null));
    }
  }

  /**
   * Passing false writes the fields without braces, so a caller can add them to an object it has
   * already started. Fields still null are omitted, and a fully empty item gives {}.
   */
  public void serialize(DataItem object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.getAvgRating() != null) {
      jgen.writeStringField("avg_rating", object.getAvgRating());
    }
    if (object.getDescription() != null) {
      jgen.writeStringField("description", object.getDescription());
    }
    if (object.getHeadline() != null) {
      jgen.writeStringField("headline", object.getHeadline());
    }
    if (object.getImage() != null) {
      jgen.writeStringField("image", object.getImage());
    }
    if (object.getMediaName() != null) {
      jgen.writeStringField("media_name", object.getMediaName());
    }
    if (object.getNewsDetailId() != null) {
      jgen.writeStringField("news_detail_id", object.getNewsDetailId());
    }
    if (object.getNewsId() != null) {
      jgen.writeStringField("news_id", object.getNewsId());
    }
    if (object.getTotalReview() != null) {
      jgen.writeStringField("total_review", object.getTotalReview());
    }
    if (object.getUplodedAt() != null) {
      jgen.writeStringField("uploded_at", object.getUplodedAt());
    }
    if (object.getUrl() != null) {
      jgen.writeStringField("url", object.getUrl());
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
