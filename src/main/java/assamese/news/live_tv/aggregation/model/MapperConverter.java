/*
 * Wraps LoganSquare's mapper for one class as a TypeConverter, so that fields of that type parse
 * and serialize through the class's own mapper. register must run before any JSON holding the six
 * listed classes is parsed. Each add call registers one converter keyed by its class.
 */
package assamese.news.live_tv.aggregation.model;

import assamese.news.live_tv.aggregation.model.langmedia.LanguageItem;
import assamese.news.live_tv.aggregation.model.stepper.AppDetail;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/** Lets generated mappers use the hand-written mappers of models that carry no @JsonObject. */
public class MapperConverter<T> implements TypeConverter<T>{

	private final Class<T> cls;

	public MapperConverter(Class<T> cls){
		this.cls = cls;
	}

	@Override
	public T parse(JsonParser jsonParser) throws IOException{
		return LoganSquare.mapperFor(cls).parse(jsonParser);
	}

	@Override
	public void serialize(T object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException{
		// Writes the field name only when asked for and when one is given; array elements, for
		// instance, pass no name.
		if (writeFieldNameForObject && fieldName != null) {
			jsonGenerator.writeFieldName(fieldName);
		}
		// The final true makes the mapper write the object's own start and end braces.
		LoganSquare.mapperFor(cls).serialize(object, jsonGenerator, true);
	}

	public static void register(){
		add(assamese.news.live_tv.aggregation.model.newscomparemodel.DataItem.class);
		add(assamese.news.live_tv.aggregation.model.newslistmodel.DataItem.class);
		add(assamese.news.live_tv.aggregation.model.debatelist.DataItem.class);
		add(assamese.news.live_tv.aggregation.model.newsmedialistadd.DataItem.class);
		add(LanguageItem.class);
		add(AppDetail.class);
	}

	private static <T> void add(Class<T> cls){
		LoganSquare.registerTypeConverter(cls, new MapperConverter<>(cls));
	}
}
