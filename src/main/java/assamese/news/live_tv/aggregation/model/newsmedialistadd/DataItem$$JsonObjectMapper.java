/*
 * Converts DataItem to and from JSON with Jackson's streaming API: parse walks one object's fields
 * and hands each name to parseField, which calls the matching setter, while serialize writes the
 * two properties back under the same keys.
 */
package assamese.news.live_tv.aggregation.model.newsmedialistadd;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataItem$$JsonObjectMapper extends JsonMapper<DataItem> {

  @Override
  public DataItem parse(JsonParser jsonParser) throws IOException {
    DataItem instance = new DataItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a bare string, is skipped whole and yields
    // null rather than an empty DataItem.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser sits on the value, and skipping its children moves past a
      // nested object or array so the next turn lands on a field name. A repeated key overwrites
      // the earlier value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("news_media_id".equals(fieldName)) {
      // getValueAsString gives text for scalars, so an id of 7 becomes "7", and gives null for
      // JSON null or a nested value.
      instance.setNewsMediaId(jsonParser.getValueAsString(null));
    } else if ("news_media_name".equals(fieldName)) {
      instance.setNewsMediaName(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DataItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getNewsMediaId() != null) {
      jsonGenerator.writeStringField("news_media_id", object.getNewsMediaId());
    }
    if (object.getNewsMediaName() != null) {
      jsonGenerator.writeStringField("news_media_name", object.getNewsMediaName());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
