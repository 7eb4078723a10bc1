package com.sytavia.cube.server.dashboard.definition;

import com.sytavia.cube.client.common.ClientFavorite;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps the favorite of a hit list element between the client's objects and the objects stored as
 * client data of the dashboard element (CsbClientFavorite, its preferences, layout and columns).
 * Both sides have the same properties; properties only one side has are left out.
 */
public class CsbClientDataMapper {

	private CsbClientDataMapper() {
	}

	/**
	 * @return the favorite as stored with the dashboard element, or null for null
	 */
	public static CsbClientFavorite toCsb(ClientFavorite favorite) {
		return favorite == null ? null : copy(favorite, new CsbClientFavorite());
	}

	/**
	 * @return the favorite as the client uses it, or null for null
	 */
	public static ClientFavorite toWebCube(CsbClientFavorite favorite) {
		return favorite == null ? null : copy(favorite, new ClientFavorite());
	}

	/**
	 * Copies every property the target can set and the source can read; values of other types
	 * (nested objects, values of maps) are copied into new objects of the target's type.
	 */
	private static <T> T copy(Object source, T target) {
		try {
			Map<String, PropertyDescriptor> sourceProperties = new LinkedHashMap<>();
			for (PropertyDescriptor property : Introspector.getBeanInfo(source.getClass()).getPropertyDescriptors()) {
				sourceProperties.put(property.getName(), property);
			}
			for (PropertyDescriptor targetProperty : Introspector.getBeanInfo(target.getClass()).getPropertyDescriptors()) {
				Method setter = targetProperty.getWriteMethod();
				PropertyDescriptor sourceProperty = sourceProperties.get(targetProperty.getName());
				if (setter == null || sourceProperty == null || sourceProperty.getReadMethod() == null) {
					continue;
				}
				Object value = sourceProperty.getReadMethod().invoke(source);
				setter.invoke(target, convert(value, setter.getParameterTypes()[0], setter.getGenericParameterTypes()[0]));
			}
			return target;
		} catch (IntrospectionException | IllegalAccessException | InvocationTargetException | InstantiationException | NoSuchMethodException e) {
			throw new IllegalStateException("Favorite cannot be mapped to " + target.getClass().getSimpleName(), e);
		}
	}

	private static Object convert(Object value, Class<?> type, Type genericType) throws InstantiationException, IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		if (value == null || type.isPrimitive() || type.isInstance(value) && !(value instanceof Map)) {
			return value;
		}
		if (value instanceof Map) {
			Class<?> valueType = Object.class;
			if (genericType instanceof ParameterizedType && ((ParameterizedType) genericType).getActualTypeArguments()[1] instanceof Class) {
				valueType = (Class<?>) ((ParameterizedType) genericType).getActualTypeArguments()[1];
			}
			Map<Object, Object> map = new LinkedHashMap<>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				map.put(entry.getKey(), convert(entry.getValue(), valueType, valueType));
			}
			return map;
		}
		return copy(value, type.getDeclaredConstructor().newInstance());
	}
}
