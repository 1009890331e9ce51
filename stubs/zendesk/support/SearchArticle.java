// Stand-in for the Zendesk Support SDK's SearchArticle (only named as a type by zendesk/support/guide).
package zendesk.support;

public class SearchArticle {
}
