package co.weldania.core.dao;

/**
 * A column of an entity table, as the Properties of each dao name it (ThreadDao.Properties.EntityID, ...).
 */
public class Property {

    public final String columnName;

    public Property(String columnName) {
        this.columnName = columnName;
    }
}
