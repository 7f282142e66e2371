/*
 * Converts the breaking-news DataItem to and from JSON through Jackson's streaming parser and
 * generator. parse steps through one object and passes each key to parseField, which sets the
 * media id and name and builds the category list with the CategoryItem mapper. serialize writes
 * those keys back and skips any that are null.
 */
package assamese.news.live_tv.aggregation.model.brekingnews;

import assamese.news.live_tv.aggregation.model.stepper.CategoryItem;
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
   * Fetched once when the class loads and reused for every category element, both when parsing and
   * when serializing.
   */
  private static final JsonMapper<CategoryItem> ASSAMESE_NEWS_LIVE_TV_AGGREGATION_MODEL_BREKINGNEWS_CATEGORYITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(CategoryItem.class);

  @Override
  public DataItem parse(JsonParser jsonParser) throws IOException {
    DataItem instance = new DataItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null, a scalar or an array gives null rather than an empty DataItem, and skipChildren
    // moves past an array.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField left unread, such as an unknown key holding an
      // object, so the next step lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("category".equals(fieldName)) {
      // Any value other than an array, JSON null included, sets the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CategoryItem> list = new ArrayList<CategoryItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(ASSAMESE_NEWS_LIVE_TV_AGGREGATION_MODEL_BREKINGNEWS_CATEGORYITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setCategory(list);
      } else {
        instance.setCategory(null);
      }
    } else if ("news_media_id".equals(fieldName)) {
      instance.setNewsMediaId(jsonParser.getValueAsString(null));
    } else if ("news_media_name".equals(fieldName)) {
      instance.setNewsMediaName(jsonParser.getValueAsString(null));
    }
  }
  @Override
  public void serialize(DataItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // True wraps the fields in their own braces, as is done below for each category item.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<CategoryItem> category = object.getCategory();
    if (category != null) {
      jsonGenerator.writeFieldName("category");
      jsonGenerator.writeStartArray();
      for (CategoryItem item : category) {
        // Null entries are dropped, so a three-entry list with one null writes two objects. An
        // empty list still writes "category": [].
        if (item != null) {
          ASSAMESE_NEWS_LIVE_TV_AGGREGATION_MODEL_BREKINGNEWS_CATEGORYITEM__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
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
