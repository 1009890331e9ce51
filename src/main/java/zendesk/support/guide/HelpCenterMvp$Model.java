/*
 * Declares data access for help center article search and settings; each result arrives through
 * the given callback instead of a return value.
 */
package zendesk.support.guide;

import com.zendesk.service.ZendeskCallback;

import java.util.List;

import zendesk.support.HelpCenterSettings;
import zendesk.support.SearchArticle;

public interface HelpCenterMvp$Model {
    void search(List<Long> categoryIds, List<Long> sectionIds, String locale, String[] includeArticles, ZendeskCallback<List<SearchArticle>> callback);

    void getSettings(ZendeskCallback<HelpCenterSettings> callback);
}
