/*
 * Reads and writes a debate-list DataItem, a string value plus a list of DebateItem, as JSON.
 * parse walks one object and hands each key to parseField, which builds the debate list with the
 * DebateItem mapper. serialize emits "debate" and "value" only when they are set.
 */
package assamese.news.live_tv.aggregation.model.debatelist;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DataItem$$JsonObjectMapper extends JsonMapper<DataItem> {
  /**
   * Resolved once when the class loads and shared by every call.
   */
  private static final JsonMapper<DebateItem> ASSAMESE_NEWS_LIVE_TV_AGGREGATION_MODEL_DEBATELIST_DEBATEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(DebateItem.class);

  @Override
  public DataItem parse(JsonParser jsonParser) throws IOException {
    DataItem instance = new DataItem();
    // Moves a parser that has not started onto its first token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass sits on a field name and steps to its value. skipChildren then discards any nested
    // value left unread.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("debate".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DebateItem> list = new ArrayList<DebateItem>();
        // Each element goes to the DebateItem mapper. The loop ends on END_ARRAY, a token that
        // skipChildren in parse leaves alone.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(ASSAMESE_NEWS_LIVE_TV_AGGREGATION_MODEL_DEBATELIST_DEBATEITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setDebate(list);
      } else {
        instance.setDebate(null);
      }
    } else if ("value".equals(fieldName)) {
      // A numeric value arrives as its text, while JSON null or a nested object sets null.
      instance.setValue(jsonParser.getValueAsString(null));
    }
  }
  @Override
  public void serialize(DataItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<DebateItem> debate = object.getDebate();
    if (debate != null) {
      jsonGenerator.writeFieldName("debate");
      jsonGenerator.writeStartArray();
      // Null debate entries are skipped on output.
      for (DebateItem item : debate) {
        if (item != null) {
          ASSAMESE_NEWS_LIVE_TV_AGGREGATION_MODEL_DEBATELIST_DEBATEITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getValue() != null) {
      jsonGenerator.writeStringField("value", object.getValue());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
