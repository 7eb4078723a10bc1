/*
 * Flattens an organization cache into lookup tables of string rows; each row holds an id, a
 * display name, a parent id and a numeric type as text. Units, roles and users are merged, group
 * ids are dropped from each element's parents, and every element is filed under each remaining
 * parent in a children map, or under the synthetic root "-1" when no parent remains. Rows are
 * added in parallel, and then each parent's child list is sorted by display name. Instances come
 * only from get, which builds the whole table before returning it.
 */
package com.sytavia.cube.server.session.objects.cache;

import com.sytavia.cube.client.common.organization.OrganizationalElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class OrgaTable {

    // Indices of ArrayList elements
    public static final int DATAFIELD_TYPE = 3;
    public static final int DATAFIELD_PARENT_ID = 2;
    public static final int DATAFIELD_DISPLAY_NAME = 1;
    public static final int DATAFIELD_ID = 0;
    
    public static final int DISPLAY_NAME_COLUMN = 1;
    
    public static final String ROOT_PARENT_ID = null;
    public static final int ROOT_TYPE = -1;
    
    /**
     * Element key to one row. An element with several parents keeps the row of whichever parent
     * was written last.
     */
    private Map<String,List<String>> organizationElements = new ConcurrentHashMap<String,List<String>>();
    /**
     * Parent id to the rows of its children.
     */
    private Map<String,List<List<String>>> organizationChildren = new ConcurrentHashMap<String,List<List<String>>>();
    
    /**
     * Group ids, which are removed from every element's parent list.
     */
    private Set<String> groups;
    
    private OrgaTable(){
    }
    
    static OrgaTable get(OrganizationCache orgaCache){
        
        OrgaTable cacheInstance = new OrgaTable();
        cacheInstance.init(orgaCache);
        
        return cacheInstance;
    }
    
    private void init(OrganizationCache from){
        Map<String,OrganizationalElement> data = new HashMap<String,OrganizationalElement>();
        
        Map<String,OrganizationalElement> units = from.getUnits();
        Map<String,OrganizationalElement> roles = from.getRoles();
        Map<String,OrganizationalElement> users = from.getUsers();
        
        // Later putAll calls win on shared keys, so a user replaces a role or unit stored under
        // the same key.
        data.putAll(units);
        data.putAll(roles);
        data.putAll(users);
        
        groups = new HashSet<String>();
        groups.addAll(from.getGroups().keySet());
        
        buildTable(data);
    }
    
    private void buildTable(Map<String,OrganizationalElement> data){
        addRootNode();
        
        // This runs in parallel. The per-parent list from computeIfAbsent is synchronized, since
        // several threads append to it. The groups set must be filled before this point, since
        // the filter reads it.
        data.entrySet().parallelStream().forEach(entry -> {
            addRowElements(entry.getKey(), entry.getValue());
        });

        // Entries without a display name sort before named ones
        for (Map.Entry<String,List<List<String>>> entry : organizationChildren.entrySet()){
            Collections.sort(entry.getValue(),(o1,o2)->{
                
                    if ((o2 == null || o2.get(1) == null) && (o1 != null && o1.get(1) != null)) {
                        return 1;
                    } else if ((o1 == null || o1.get(1) == null) && (o2 != null && o2.get(1) != null)) {
                        return -1;
                    } else if ((o1 != null && o1.get(1) != null) || (o2 != null && o2.get(1) != null)) {
                        // Reached when both names are present. The comparison ignores case, so
                        // "bob" sorts after "Alice".
                        return  o1.get(1).compareToIgnoreCase(o2.get(1));
                    }
                    return 0;
            });
        }
    }
    
    
    /**
     * The element is stored under the map key, while its row carries value.getId().
     */
    private void addRowElements(String key, OrganizationalElement value){
        String objectId = value.getId();
        String displayName = value.getDisplayName();
        int type = value.getType();
        
        Collection<String> parents = value.getParentIds().stream()
                                                         .filter(pid -> !groups.contains(pid))
                                                         .collect(Collectors.toList());
        
        // An element whose only parents are groups gets one row with parent "-1" and so appears
        // under the root.
        if (parents.isEmpty()){
            String i = "-1";

            ArrayList<String> values = getValues(objectId, displayName, i, type);
            addOrgaMappings(key, i, values);
        }
        
        // An element with parents A and B gets two rows, one in each parent's child list.
        for (String parentid : parents){
            ArrayList<String> values = getValues(objectId, displayName, parentid, type);
            addOrgaMappings(key, parentid, values);
        }

    }
    
    private void addRootNode(){
        String rootId = "-1";
        
        // The root row has a null parent, so addOrgaMappings stores it in organizationElements but
        // in no child list.
        ArrayList<String> rootObject = getValues(rootId, "", ROOT_PARENT_ID, ROOT_TYPE);
        
        addOrgaMappings(rootId, ROOT_PARENT_ID, rootObject);
    }
    
    private void addOrgaMappings(String id, String parent, ArrayList<String> orgaObject){
        if (parent != null){
            List<List<String>> children = organizationChildren.computeIfAbsent(parent, list -> Collections.synchronizedList(new ArrayList<List<String>>()));
            children.add(orgaObject);
        }
        organizationElements.put(id, orgaObject);
    }
    
    private  ArrayList<String> getValues(String id, String displayName, String parentId, int type){
        ArrayList<String> values = new ArrayList<>();
        values.add(id);
        values.add(displayName);
        values.add(parentId);
        values.add(Integer.toString(type));
        
        return values;
    }
    
    /**
     * Returns a new map of the elements whose type column, parsed back to an int, is in types. The
     * root row's type -1 matches only if types contains -1.
     */
    public Map<String, List<String>> getElements(Set<Integer> types) {
        return organizationElements.entrySet()
                                   .stream()
                                   .filter(entry -> types.contains(Integer.parseInt(entry.getValue()
                                                                                         .get(DATAFIELD_TYPE))))
                                   .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    /**
     * Returns the live children map, not a copy.
     */
    public Map<String, List<List<String>>> getChildren() {
        return organizationChildren;
    }
}
