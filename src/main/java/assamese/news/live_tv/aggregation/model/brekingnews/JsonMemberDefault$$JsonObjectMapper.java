/*
 * Maps JsonMemberDefault to and from JSON as four string keys, a default category and a default
 * media for each of left and right. parse reads one object key by key through parseField.
 * serialize writes each non-null value back under the same key.
 */
package assamese.news.live_tv.aggregation.model.brekingnews;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JsonMemberDefault$$JsonObjectMapper extends JsonMapper<JsonMemberDefault> {
  @Override
  public JsonMemberDefault parse(JsonParser jsonParser) throws IOException {
    JsonMemberDefault instance = new JsonMemberDefault();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, JSON null included, returns null instead of an instance with empty
    // fields.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over a nested object or array under any key, so the loop stays aligned with the next
      // field name. Unknown keys are otherwise ignored.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JsonMemberDefault instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("default_category_left".equals(fieldName)) {
      // getValueAsString(null) turns a number or boolean into its text and gives null for JSON
      // null or a nested value, so "default_media_left": 5 is stored as "5".
      instance.setDefaultCategoryLeft(jsonParser.getValueAsString(null));
    } else if ("default_category_right".equals(fieldName)) {
      instance.setDefaultCategoryRight(jsonParser.getValueAsString(null));
    } else if ("default_media_left".equals(fieldName)) {
      instance.setDefaultMediaLeft(jsonParser.getValueAsString(null));
    } else if ("default_media_right".equals(fieldName)) {
      instance.setDefaultMediaRight(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(JsonMemberDefault object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null value is left out entirely, so reading the output back leaves that field null as
    // well.
    if (object.getDefaultCategoryLeft() != null) {
      jsonGenerator.writeStringField("default_category_left", object.getDefaultCategoryLeft());
    }
    if (object.getDefaultCategoryRight() != null) {
      jsonGenerator.writeStringField("default_category_right", object.getDefaultCategoryRight());
    }
    if (object.getDefaultMediaLeft() != null) {
      jsonGenerator.writeStringField("default_media_left", object.getDefaultMediaLeft());
    }
    if (object.getDefaultMediaRight() != null) {
      jsonGenerator.writeStringField("default_media_right", object.getDefaultMediaRight());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
