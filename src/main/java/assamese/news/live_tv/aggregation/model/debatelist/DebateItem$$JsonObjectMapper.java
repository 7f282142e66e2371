/*
 * Turns a single debate entry into JSON and back as nine string keys: id, name, url, image,
 * language, language id, media id, media name and rating. parse loops over the object's keys and
 * lets parseField match each one. serialize writes every non-null field under the same key, so
 * both directions use one key set.
 */
package assamese.news.live_tv.aggregation.model.debatelist;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DebateItem$$JsonObjectMapper extends JsonMapper<DebateItem> {
  @Override
  public DebateItem parse(JsonParser jsonParser) throws IOException {
    DebateItem instance = new DebateItem();
    // A parser that has not started is stepped onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for JSON null or any non-object value. Inside a debate array this puts a null
    // entry in the list, which serialize later skips.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Without this skip, an unknown key whose value is an object or array would leave the loop
      // inside that value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DebateItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively, and any other key is ignored.
    if ("debate_id".equals(fieldName)) {
      instance.setDebateId(jsonParser.getValueAsString(null));
    } else if ("debate_name".equals(fieldName)) {
      instance.setDebateName(jsonParser.getValueAsString(null));
    } else if ("debate_url".equals(fieldName)) {
      instance.setDebateUrl(jsonParser.getValueAsString(null));
    } else if ("image".equals(fieldName)) {
      instance.setImage(jsonParser.getValueAsString(null));
    } else if ("language".equals(fieldName)) {
      instance.setLanguage(jsonParser.getValueAsString(null));
    } else if ("language_id".equals(fieldName)) {
      instance.setLanguageId(jsonParser.getValueAsString(null));
    } else if ("media_id".equals(fieldName)) {
      instance.setMediaId(jsonParser.getValueAsString(null));
    } else if ("media_name".equals(fieldName)) {
      instance.setMediaName(jsonParser.getValueAsString(null));
    } else if ("rating".equals(fieldName)) {
      // Rating is kept as a string, so a number such as 4.5 is stored as the text "4.5". JSON null
      // or a nested value becomes null.
      instance.setRating(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DebateItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Pass false to add these fields to an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getDebateId() != null) {
      jsonGenerator.writeStringField("debate_id", object.getDebateId());
    }
    if (object.getDebateName() != null) {
      jsonGenerator.writeStringField("debate_name", object.getDebateName());
    }
    if (object.getDebateUrl() != null) {
      jsonGenerator.writeStringField("debate_url", object.getDebateUrl());
    }
    if (object.getImage() != null) {
      jsonGenerator.writeStringField("image", object.getImage());
    }
    if (object.getLanguage() != null) {
      jsonGenerator.writeStringField("language", object.getLanguage());
    }
    if (object.getLanguageId() != null) {
      jsonGenerator.writeStringField("language_id", object.getLanguageId());
    }
    if (object.getMediaId() != null) {
      jsonGenerator.writeStringField("media_id", object.getMediaId());
    }
    if (object.getMediaName() != null) {
      jsonGenerator.writeStringField("media_name", object.getMediaName());
    }
    if (object.getRating() != null) {
      jsonGenerator.writeStringField("rating", object.getRating());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
