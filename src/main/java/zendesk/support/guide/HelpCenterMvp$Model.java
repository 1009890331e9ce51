package zendesk.support.guide;

import f.o.e.f_2;

import java.util.List;

import zendesk.support.HelpCenterSettings;
import zendesk.support.SearchArticle;

/**
 * Results reach the caller only through the callback; nothing is returned.
 */
public interface HelpCenterMvp$Model {
    void search(List<Long> categoryIds, List<Long> sectionIds, String locale, String[] includeArticles, f_2<List<SearchArticle>> callback);

    void getSettings(f_2<HelpCenterSettings> callback);
}
