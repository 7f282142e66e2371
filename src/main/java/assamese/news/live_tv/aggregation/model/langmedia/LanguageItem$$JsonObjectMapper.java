/*
 * Reads and writes LanguageItem as JSON through the LoganSquare JsonMapper base, using the Jackson
 * streaming parser and generator. parse walks one object and hands each key to parseField, which
 * fills the two string fields. serialize writes those fields back under the same keys and leaves
 * out nulls.
 */
package assamese.news.live_tv.aggregation.model.langmedia;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LanguageItem$$JsonObjectMapper extends JsonMapper<LanguageItem> {

  public LanguageItem parse(JsonParser jp) throws IOException {
    LanguageItem instance = new LanguageItem();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Any other value, such as JSON null or an array, is skipped whole, and the result is null
    // rather than an empty item.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // If a value was a nested object or array, this moves past its end so the next token read is
      // the following key. Unknown keys are ignored this way, and a repeated key overwrites the
      // earlier value.
      jp.skipChildren();
    }
    return instance;
  }

  public void parseField(LanguageItem instance, String fieldName, JsonParser jp) throws IOException {
    if ("language".equals(fieldName)) {
      instance.setLanguage(jp.getValueAsString(null));
    } else if ("language_id".equals(fieldName)) {
      instance.setLanguageId(jp.getValueAsString(null));
    }
  }

  public void serialize(LanguageItem object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.getLanguage() != null) {
      jgen.writeStringField("language", object.getLanguage());
    }
    if (object.getLanguageId() != null) {
      jgen.writeStringField("language_id", object.getLanguageId());
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
