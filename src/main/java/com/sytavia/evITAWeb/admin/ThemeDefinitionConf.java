/*
 * Keeps a session's theme definitions in memory, persists them as theme-definitions.xml through
 * JAXB and builds one CSS file per theme. readXML first tries, once per instance, to migrate the
 * old color-schemes.xml via ColorSchemeConf; otherwise it unmarshals the existing file, and if
 * nothing is loaded it creates and saves three built-in themes. It then queues a CSS build task
 * per definition, moves the built-ins to the front with fixed values, and runs the tasks in
 * parallel. saveXML replaces the in-memory set and deletes CSS of themes no longer present.
 */
package com.sytavia.evITAWeb.admin;

import com.sytavia.cube.server.CubeExecutorService;
import com.sytavia.cube.server.layout.CSSBuilder;
import com.sytavia.cubeHelper.client.objects.ColorSchemeEntry;
import com.sytavia.cubeHelper.client.transfer.theme.ThemeDefinition;
import com.sytavia.cubeHelper.client.transfer.theme.ThemeDefinitionResultList;
import com.sytavia.cubeHelper.client.transfer.theme.ThemeDefinitions;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionAutoBean;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionLayoutAutoBean;
import com.sytavia.cubeHelper.client.transfer.theme.autobean.IThemeDefinitionResultListAutoBean;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.api.components.IListConfiguration;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.util.xml.JAXBUtil;
import com.sytavia.toolkit.util.FileHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.log4j.Logger;

public class ThemeDefinitionConf {

    private static final String XML_FILE = "theme-definitions.xml";

    /**
     * Set on the first mergeOldColorSchemes call, so migration is attempted at most once per
     * instance; later readXML calls go straight to the new file.
     */
    private boolean mergeChecked;
    /**
     * Null until readXML or saveXML assigns it, so getThemeDefinitions can return null before
     * then.
     */
    private ThemeDefinitions designDefinitions;
    private EvitaWebSession parent;
    private Logger log;

    public ThemeDefinitionConf(EvitaWebSession parent) {
        log = Logger.getLogger(getClass());
        mergeChecked = false;
        designDefinitions = null;
        this.parent = parent;
    }

    private String findLocation() {
        return parent.getStrRoot() + XML_FILE;
    }

    /**
     * On a later call where the file is missing or doesn't unmarshal to ThemeDefinitions, the
     * definitions from the previous call are kept.
     */
    public void readXML() {
        if (!mergeOldColorSchemes()) {
            File file = getXmlFile();
            if (file.exists()) {
                Object obj = JAXBUtil.safeUnmarshalFile(file, ThemeDefinitions.class);
                if (obj instanceof ThemeDefinitions) {
                    designDefinitions = (ThemeDefinitions)obj;
                }
            }
        }

        deletePreviewFiles();

        // Keys name the built-in ids to look for among loaded entries, and the loop fills in their
        // values; the map stays empty when the defaults were just created, as they are already in
        // fixed order.
        final Map<String, IThemeDefinitionAutoBean> defaultDesignDefinitions = new HashMap<>();
        if (designDefinitions == null) {
            createDefaultDesignDefinitions(); // only first start
            try {
                // Saved right away so the next readXML finds a file; a failure is only logged and
                // the in-memory defaults are still used.
                saveXMLImpl(designDefinitions);
            } catch (JAXBException e) {
                log.warn("Cannot create default " + XML_FILE + '.', e);
            }
        } else {
            defaultDesignDefinitions.put("defaultblack", null);
            defaultDesignDefinitions.put("defaultblue", null);
            defaultDesignDefinitions.put("defaultclassic", null);
        }

        List<CubeExecutorService.CubeRunnable> lCreateCssFiles = new ArrayList<>();
        for (IThemeDefinitionAutoBean dd : designDefinitions.getEntries()) {
           final String id = dd.getId();
           final IThemeDefinitionAutoBean dd1 = dd;
           if (!defaultDesignDefinitions.isEmpty() && defaultDesignDefinitions.containsKey(id)) {
               defaultDesignDefinitions.put(id, dd1);
           }
           // Each task builds CSS only for an enabled theme whose file is missing or empty, then
           // records the file's modification time as lastBuild whenever a non-empty file exists,
           // disabled themes included.
           lCreateCssFiles.add(new CubeExecutorService.CubeRunnable() {
                @Override
                public void run() {
                    String path = getCssFilePath(id, false);
                    File file = new File(path);
                    if (dd1.isEnabled() && (!file.exists() || file.length() == 0L)) {
                        try {
                            CSSBuilder.buildThemeDefinition(dd1, false, parent);
                        } catch (EvitaWebException e) {
                            log.error(e);
                        }
                    }
                    if (file.exists() && file.length() > 0L) {
                        dd1.setLastBuild( file.lastModified());
                    }
                }

           });
        }

        // With no definitions at all there are no tasks, and nothing is reordered.
        if (!lCreateCssFiles.isEmpty()) {
            // Reordering runs before the tasks, so the fixed colors are on the built-in beans
            // before their CSS is built; built-ins newly created here have no task, so their CSS
            // is not built in this call.
            if (!defaultDesignDefinitions.isEmpty()) {
                handleDefaultsExistingAndPosition(defaultDesignDefinitions);
            }
            try {
                CubeExecutorService.runParallel(lCreateCssFiles.toArray(new CubeExecutorService.CubeRunnable[lCreateCssFiles.size()]));
            } catch (EvitaWebException e) {
                log.error("Error in build css files." ,e);
            }
        }
    }

    /**
     * Example: loaded [custom1, defaultblue] becomes [custom1] after removal, then [defaultblack,
     * defaultblue, defaultclassic, custom1] with black and classic newly created. If an id occurs
     * twice, the map holds only the last occurrence, so only that one is removed.
     */
    private void handleDefaultsExistingAndPosition(Map<String, IThemeDefinitionAutoBean> defaultDesignDefinitions) {
        // remove the default entries so they can be re-added in their fixed order
        for (Map.Entry<String, IThemeDefinitionAutoBean> e : defaultDesignDefinitions.entrySet()) {
            designDefinitions.getEntries().remove(e.getValue());
        }

        IThemeDefinitionAutoBean black = defaultDesignDefinitions.get("defaultblack");
        if (black == null) {
            black = createDefault("defaultblack");
        }
        // Fixed values are reapplied to loaded entries too, overriding what the file held.
        setReadonlyValuesForDefaultBlack(black);
        designDefinitions.getEntries().add(0, black);

        IThemeDefinitionAutoBean blue = defaultDesignDefinitions.get("defaultblue");
        if (blue == null) {
            blue = createDefault("defaultblue");
        }
        setReadonlyValuesForDefaultBlue(blue);
        designDefinitions.getEntries().add(1, blue);

        IThemeDefinitionAutoBean steel = defaultDesignDefinitions.get("defaultclassic");
        if (steel == null) {
            steel = createDefault("defaultclassic");
        }
        setReadonlyValuesForDefaultClassic(steel);
        designDefinitions.getEntries().add(2, steel);
    }

    protected File getXmlFile() {
        String path = findLocation();
        return new File(path);
    }

    /**
     * The file is written first, so if marshalling throws, neither CSS files nor the in-memory set
     * change; ids in the current set that the new set lacks get their CSS and less files deleted
     * before the swap.
     */
    public void saveXML(ThemeDefinitions entries) throws JAXBException {
        saveXMLImpl(entries);
        if (designDefinitions != null) {
            for (IThemeDefinitionAutoBean dd : designDefinitions.getEntries()) {
                String id = dd.getId();
                if (entries.getEntryById(id) == null) { // removed, delete all css files
                    deleteCssFiles(id, true);
                }
            }
        }
        designDefinitions = entries;
    }

    /**
     * FileHandler.createTimeStampedCopy is called on the target path before the file is
     * overwritten with formatted XML.
     */
    private void saveXMLImpl(ThemeDefinitions entries) throws JAXBException {
        FileHandler.createTimeStampedCopy(findLocation());
        File file = getXmlFile();
        JAXBContext context = JAXBContext.newInstance(ThemeDefinitions.class);
        Marshaller m = context.createMarshaller();
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        m.marshal(entries, file);
    }

    /**
     * Example: id defaultblue with rtl true gives the web context root followed by
     * css/defaultblue-rtl.css.
     */
    private  String getCssFilePath(String id, boolean rtl) {
        StringBuilder builder = new StringBuilder(parent.getWebContextRoot())
                .append("css/")
                .append(id);
        if (rtl) {
            builder.append("-rtl");
        }
        builder.append(".css");
        return builder.toString();
    }

    /** Deletes the live preview css files */
    public void deletePreviewFiles() {
        deleteCssFiles("ADMIN_PREVIEW", false);
    }

    /**
     * File.delete returns false for a missing file, so absent files raise no error; the less file
     * lies under css/ at CSSBuilder's sub path for the id.
     */
    private void deleteCssFiles(String id, boolean deleteLess) {
        new File(getCssFilePath(id, true)).delete();
        new File(getCssFilePath(id, false)).delete();
        if (deleteLess) {
            new File(parent.getWebContextRoot() +  "css/" + CSSBuilder.getLessSubPath(id)).delete();
        }
    }

    /**
     * Returns true only when the old file was read; readXML then skips loading
     * theme-definitions.xml. Built-ins are added first and old entries appended after them.
     */
    private boolean mergeOldColorSchemes() {
        if (mergeChecked) {
            return false;
        }
        mergeChecked = true;

        ColorSchemeConf cfg = new ColorSchemeConf(parent);
        if (cfg.readXML()) {
            createDefaultDesignDefinitions();
            String defaultTheme = cfg.getColorSchemes().getDefaultEntry();
            // A null default becomes empty so the equals check below can't throw.
            if (defaultTheme == null) {
                defaultTheme = "";
            }

            // Only the first entry whose id matches the default decides whether the default theme
            // is set.
            boolean check = true;
            boolean enabled = false;
            for (ColorSchemeEntry entry : cfg.getColorSchemes().getEntries()) {
                // special if default theme
                if (check && defaultTheme.equals(entry.getId())) {
                    check = false;
                    enabled = entry.isEnabled();
                }

                // Only id, name, primary and border colors carry over; the old secondary color and
                // enabled flag are not mapped.
                IThemeDefinitionAutoBean design = mapColorScheme(entry);

                designDefinitions.getEntries().add(design);
            }
            // Every entry, built-ins included, gets the same result-list settings through its own
            // new ThemeDefinitionResultList.
            IThemeDefinitionResultListAutoBean resultList = getPrevResultListOptionsMerged();
            if (resultList != null) {
                for (IThemeDefinitionAutoBean entry : designDefinitions.getEntries()) {
                    entry.setResultListView(new ThemeDefinitionResultList( resultList));
                }
            }

            // only if default enabled, add default set
            if (enabled) {
                designDefinitions.setDefaultTheme(defaultTheme);
            }

            try {
                saveXMLImpl(designDefinitions);

                try {
                    // The old file is removed only after the new one was saved; a failed save
                    // leaves it, yet the migration still counts as done for this instance.
                    String path = cfg.findLocation();
                    FileHandler.createTimeStampedCopy(path);
                    new File(path).delete();
                } catch (Exception e) {
                    log.warn("Cannot remove old color scheme xml file.", e);
                }
            } catch (JAXBException e) {
                log.warn("Cannot save merged color schemes data into xml.", e);
            }
            // True even when saving failed, so readXML keeps the merged set in memory.
            return true;
        }

        return false;
    }

    private void createDefaultDesignDefinitions() {
        designDefinitions = new ThemeDefinitions();

        IThemeDefinitionAutoBean black = createDefault("defaultblack");
        setReadonlyValuesForDefaultBlack(black);
        designDefinitions.getEntries().add(black);

        IThemeDefinitionAutoBean blue = createDefault("defaultblue");
        setReadonlyValuesForDefaultBlue(blue);
        designDefinitions.getEntries().add(blue);

        IThemeDefinitionAutoBean steel = createDefault("defaultclassic");
        setReadonlyValuesForDefaultClassic(steel);
        designDefinitions.getEntries().add(steel);
    }

    private IThemeDefinitionResultListAutoBean getPrevResultListOptionsMerged() {
        // Zero or less means no previous setting, and merged entries keep their own result-list
        // defaults.
        int current = parent.getGlobalProperties().getGlobalIntProperty("optResultListView");
        if (current <= 0) {
            return null;
        }
        List<IListConfiguration.ResultListView> available = IListConfiguration.ResultListView.getPossibleResultListViews(current);
        IThemeDefinitionResultListAutoBean resultList = new ThemeDefinitionResultList();
        // Each available view sets at most one flag: the first of the list, thumbnail and tree
        // checks that matches.
        for (IListConfiguration.ResultListView view : available) {
            if (IListConfiguration.ResultListView.isListViewAvailable(view.getValue())) {
                resultList.setTabular(true);
            } else if (IListConfiguration.ResultListView.isThumbnailViewAvailable(view.getValue())) {
                resultList.setThumbs(true);
            } else if (IListConfiguration.ResultListView.isTreeViewAvailable(view.getValue())) {
                resultList.setGrouped(true);
            }
        }
        resultList.setAdaptiveCards(false);
        return resultList;
    }

    private IThemeDefinitionAutoBean mapColorScheme(ColorSchemeEntry entry) {
        IThemeDefinitionAutoBean newEntry =  new ThemeDefinition();

        newEntry.setId(entry.getId());
        newEntry.setName(entry.getName());

        IThemeDefinitionLayoutAutoBean layout = newEntry.getLayout();

        layout.setPrimary(entry.getPrimaryBaseColor());
        layout.setBorder(entry.getBorderColor());

        return newEntry;
    }

    /**
     * Only the id is set here; callers then apply the fixed values for that id.
     */
    private IThemeDefinitionAutoBean createDefault(String defaultId) {
        IThemeDefinitionAutoBean design = new ThemeDefinition();
        design.setId(defaultId);
        return design;
    }

    /**
     * The three built-ins share border color and ribbon-text flag and differ only in primary color
     * and the classic-style flag, which only defaultclassic turns on.
     */
    private void setReadonlyValuesForDefaultBlack(IThemeDefinitionAutoBean design) {

        design.getLayout().setPrimary("333333");
        design.getLayout().setBorder("CCCCCC");
        design.getLayout().setUseIconColorForRibbonText(true);

        design.getControl().setUseClassicStyle(false);

    }

    private void setReadonlyValuesForDefaultBlue(IThemeDefinitionAutoBean design) {

        design.getLayout().setPrimary("193F61");
        design.getLayout().setBorder("CCCCCC");
        design.getLayout().setUseIconColorForRibbonText(true);

        design.getControl().setUseClassicStyle(false);

    }

    private void setReadonlyValuesForDefaultClassic(IThemeDefinitionAutoBean design) {

        design.getLayout().setPrimary("407ABF");
        design.getLayout().setBorder("CCCCCC");
        design.getLayout().setUseIconColorForRibbonText(true);

        design.getControl().setUseClassicStyle(true);

    }

    public ThemeDefinitions getThemeDefinitions() {
        return designDefinitions;
    }

}
