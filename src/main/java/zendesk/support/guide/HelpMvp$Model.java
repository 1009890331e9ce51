/*
 * Declares fetching of help articles, with each result handed to the given callback rather than
 * returned.
 */
package zendesk.support.guide;

import com.zendesk.service.ZendeskCallback;

import java.util.List;

import zendesk.support.ArticleItem;
import zendesk.support.HelpItem;
import zendesk.support.SectionItem;

public interface HelpMvp$Model {
    void getArticlesForSection(SectionItem sectionItem, String[] includeArticles, ZendeskCallback<List<ArticleItem>> callback);

    /**
     * Unlike getArticlesForSection, this filters by category and section id lists and yields
     * HelpItem values rather than ArticleItem.
     */
    void getArticles(List<Long> categoryIds, List<Long> sectionIds, String[] includeArticles, ZendeskCallback<List<HelpItem>> callback);
}
