/*
 * Ties each element type name to the ElementMapper subclass that converts it. createMapper looks
 * constants up by the name of another enum, so a renamed or missing constant breaks that lookup.
 * Several types share TabObjectMapper, which copies only an object id, or NullMapper, which copies
 * nothing type-specific.
 */
package com.sytavia.cube.server.dashboard.definition.elementmapper;

public enum ElementMappers {
    NAVIGATION_TILE(NavigationMapper.class),
    DOCUMENT(DocumentMapper.class),
    URL(ExternalUrlMapper.class),
    REPORTING_QUERY(ReportingChartMapper.class),
    RESULT_LIST(HitlistMapper.class),
    MRU_LIST(NullMapper.class),
    COLLABORATION_PROJECTS(NullMapper.class),
    FOLLOWED_COLLABORATION_OBJECTS(NullMapper.class),
    WORKBASKET(TabObjectMapper.class),
    TASK(TabObjectMapper.class),
    RECORD(TabObjectMapper.class),
    AUDIT_TRAIL_ACTIVITY_FEED(TabObjectMapper.class),
    CUBE_WIKI(TabObjectMapper.class),
    FAVORITES(TabObjectMapper.class),
    FOLDER_NODE_CONTENT(TabObjectMapper.class),
    INSTANCE_AUDIT_TRAIL(TabObjectMapper.class),
    INSTANCE_COMMENTS(TabObjectMapper.class),
    INSTANCE_METADATA(InstanceMetadataMapper.class),
    INSTANCE_SUBSCRIPTIONS(TabObjectMapper.class);

    private final Class<? extends ElementMapper> mapperClass;

    ElementMappers(Class<? extends ElementMapper> mapperClass) {this.mapperClass = mapperClass;}

    public Class<? extends ElementMapper> getMapperClass() {return mapperClass;}
}
