/*
 * Maps application metadata type names to their ids, one map per system id, held in a static map
 * that all sessions share. The first lookup for a system loads every type through the session's
 * metadata service and keys each by its fully qualified name. Later lookups for that system read
 * the stored map. Entries are never removed in this class.
 */
package com.sytavia.cube.server.session.objects.cache;

import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.sedna.client.exception.InvalidSessionException;
import com.sytavia.sedna.client.model.Identifiable;
import com.sytavia.sedna.client.model.InformationObjectType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.stream.Collectors;

public class ApplicationMetaDataTypeCache {
	private static final ConcurrentMap<String, Map<String, String>> applicationMetaDataTypesByIdMap = new ConcurrentHashMap<>();

	private ApplicationMetaDataTypeCache() {
		// static util class
	}

	public static String getId(String name, WebSession webSession) {
		final String cubeDbId = webSession.getDMSSession().getSession().getSystem().getId();
		// If loading throws, computeIfAbsent stores nothing, so the next call for that system
		// tries again. A name that is not known yields null.
		final Map<String, String> idsByNamesMap = applicationMetaDataTypesByIdMap.computeIfAbsent(cubeDbId, unused -> createMappingForCustomer(webSession));
		return idsByNamesMap.get(name);
	}

	private static Map<String, String> createMappingForCustomer(WebSession webSession) {
		try {
			// Collectors.toMap throws IllegalStateException when two types share a fully qualified
			// name, and the catch below wraps that one too.
			return webSession.getDMSSession().getSednaSession()
					.getApplicationMetadataManagementService()
					.findAllApplicationMetaDataTypes().stream()
					.collect(Collectors.toMap(ApplicationMetaDataTypeCache::getFullyQualifiedName, Identifiable::getId));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Wraps the checked InvalidSessionException so this method can be used as a method reference
	 * inside the stream.
	 */
	private static String getFullyQualifiedName(InformationObjectType informationObjectType) {
		try {
			return informationObjectType.getFullyQualifiedName();
		} catch (InvalidSessionException e) {
			throw new IllegalStateException(e);
		}
	}
}
