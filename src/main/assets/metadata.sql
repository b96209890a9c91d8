-- The metadata database that the app ships (MetadataDatabaseProvider copies it to
-- files/db/metadata.sqlite on first use): postcodes, mountains, weather stations, webcams and warn
-- regions. Postcode ids are the four-digit postcode followed by a two-digit locality number;
-- mountains have ids below 100000. Coordinates are WGS84, heights in metres.
PRAGMA user_version = 1;
CREATE TABLE warnregion (id INTEGER NOT NULL, type TEXT NOT NULL, name TEXT NOT NULL, kind INTEGER NOT NULL, PRIMARY KEY (id, type));
CREATE TABLE plz (plz INTEGER PRIMARY KEY, name TEXT NOT NULL, lat REAL NOT NULL, lon REAL NOT NULL, height INTEGER NOT NULL, warnregion INTEGER NOT NULL);
CREATE TABLE mountain (id INTEGER PRIMARY KEY, name TEXT NOT NULL, type TEXT NOT NULL, lat REAL NOT NULL, lon REAL NOT NULL, height INTEGER NOT NULL, warnregion INTEGER NOT NULL);
CREATE TABLE station (id TEXT PRIMARY KEY, name TEXT NOT NULL, lat REAL NOT NULL, lon REAL NOT NULL, height INTEGER NOT NULL, real INTEGER NOT NULL, params TEXT NOT NULL, since INTEGER NOT NULL, has_image INTEGER NOT NULL, specials TEXT NOT NULL);
CREATE TABLE webcam (id TEXT PRIMARY KEY, name TEXT NOT NULL, lat REAL NOT NULL, lon REAL NOT NULL, cams INTEGER NOT NULL);
INSERT INTO warnregion VALUES (101, 'MCH', 'Zürich', 0), (102, 'MCH', 'Bern', 0), (103, 'MCH', 'Genève', 0), (104, 'MCH', 'Basel', 0), (105, 'MCH', 'Ticino', 0), (106, 'MCH', 'Lausanne', 0), (107, 'MCH', 'Luzern', 0), (108, 'MCH', 'St. Gallen', 0), (109, 'MCH', 'Graubünden', 0), (110, 'MCH', 'Wallis', 0), (111, 'MCH', 'Neuchâtel', 0);
INSERT INTO warnregion VALUES (501, 'MCH', 'Zürichsee', 1), (502, 'MCH', 'Lac Léman', 1), (503, 'MCH', 'Bodensee', 1), (504, 'MCH', 'Lago Maggiore', 1), (505, 'MCH', 'Vierwaldstättersee', 1);
INSERT INTO warnregion VALUES (601, 'MCH', 'Zürich-Kloten', 2), (602, 'MCH', 'Genève-Cointrin', 2), (603, 'MCH', 'Basel-Mulhouse', 2), (604, 'MCH', 'Lugano-Agno', 2), (605, 'MCH', 'Bern-Belp', 2);
INSERT INTO plz VALUES (800100, 'Zürich', 47.3717, 8.5423, 408, 101), (301100, 'Bern', 46.9480, 7.4474, 540, 102), (120100, 'Genève', 46.2100, 6.1424, 375, 103), (405100, 'Basel', 47.5546, 7.5886, 260, 104), (690000, 'Lugano', 46.0037, 8.9511, 273, 105), (100300, 'Lausanne', 46.5197, 6.6323, 495, 106), (600300, 'Luzern', 47.0502, 8.3093, 436, 107), (900000, 'St. Gallen', 47.4245, 9.3767, 670, 108), (700000, 'Chur', 46.8508, 9.5320, 593, 109), (750000, 'St. Moritz', 46.4908, 9.8355, 1822, 109), (392000, 'Zermatt', 46.0207, 7.7491, 1608, 110), (195000, 'Sion', 46.2331, 7.3606, 512, 110), (200000, 'Neuchâtel', 46.9900, 6.9293, 430, 111), (660000, 'Locarno', 46.1709, 8.7995, 205, 105);
INSERT INTO mountain VALUES (10001, 'Säntis', 'peak', 47.2494, 9.3433, 2502, 108), (10002, 'Pilatus', 'peak', 46.9790, 8.2550, 2128, 107), (10003, 'Jungfraujoch', 'pass', 46.5475, 7.9853, 3466, 102), (10004, 'Titlis', 'peak', 46.7720, 8.4250, 3238, 107), (10005, 'Gotthardpass', 'pass', 46.5594, 8.5619, 2106, 105), (10006, 'Matterhorn', 'peak', 45.9763, 7.6586, 4478, 110);
INSERT INTO station VALUES ('SMA', 'Zürich / Fluntern', 47.3779, 8.5658, 556, 1, 'temperature,sunshine,precipitation,humidity,wind,pressure,snow,globalRadiation', 347155200000, 1, 'Station on the Zürichberg above the city.');
INSERT INTO station VALUES ('BER', 'Bern / Zollikofen', 46.9907, 7.4640, 553, 1, 'temperature,sunshine,precipitation,humidity,wind,pressure,globalRadiation', 347155200000, 1, '');
INSERT INTO station VALUES ('GVE', 'Genève / Cointrin', 46.2475, 6.1278, 411, 1, 'temperature,sunshine,precipitation,humidity,wind,pressure,globalRadiation', 347155200000, 1, 'Station at the airport.');
INSERT INTO station VALUES ('BAS', 'Basel / Binningen', 47.5411, 7.5836, 316, 1, 'temperature,sunshine,precipitation,humidity,wind,pressure', 347155200000, 0, '');
INSERT INTO station VALUES ('LUG', 'Lugano', 46.0041, 8.9603, 273, 1, 'temperature,sunshine,precipitation,humidity,foehn,wind,pressure', 347155200000, 1, '');
INSERT INTO station VALUES ('LUZ', 'Luzern', 47.0364, 8.3010, 454, 1, 'temperature,sunshine,precipitation,humidity,foehn,wind,pressure', 347155200000, 0, '');
INSERT INTO station VALUES ('STG', 'St. Gallen', 47.4254, 9.3984, 776, 1, 'temperature,sunshine,precipitation,humidity,wind,pressure,snow', 347155200000, 0, '');
INSERT INTO station VALUES ('CHU', 'Chur', 46.8703, 9.5309, 556, 1, 'temperature,sunshine,precipitation,humidity,foehn,wind,pressure', 347155200000, 0, '');
INSERT INTO station VALUES ('SIO', 'Sion', 46.2187, 7.3303, 482, 1, 'temperature,sunshine,precipitation,humidity,wind,pressure', 347155200000, 0, '');
INSERT INTO station VALUES ('SAE', 'Säntis', 47.2494, 9.3433, 2502, 1, 'temperature,sunshine,precipitation,humidity,wind,pressure,snow,autoSnow', 347155200000, 1, 'Summit station, often in cloud.');
INSERT INTO station VALUES ('JUN', 'Jungfraujoch', 46.5475, 7.9853, 3571, 1, 'temperature,sunshine,humidity,wind,pressure', 347155200000, 1, 'High alpine research station.');
INSERT INTO station VALUES ('PZH', 'Zürich (pollen)', 47.3779, 8.5658, 556, 0, 'pollenAlder,pollenBirch,pollenHazel,pollenBeech,pollenWeeds,pollenOak,pollenAsh', 946684800000, 0, '');
INSERT INTO webcam VALUES ('SAE', 'Säntis', 47.2494, 9.3433, 2), ('JUN', 'Jungfraujoch', 46.5475, 7.9853, 2), ('PIL', 'Pilatus', 46.9790, 8.2550, 1), ('SMA', 'Zürich / Fluntern', 47.3779, 8.5658, 1), ('LUG', 'Lugano', 46.0041, 8.9603, 1);
